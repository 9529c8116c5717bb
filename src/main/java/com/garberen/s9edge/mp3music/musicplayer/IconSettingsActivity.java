/*
 * Lets the user place and size the edge overlay while EdgeServiceImpl is paused. onCreate records
 * whether the service was running and then stops it. It shows one of two overlays, chosen by the
 * "edge_icon" boolean "bool": true gives a draggable move handle, false gives a translucent bar
 * whose height, width and y follow three seek bars. Each bar change edits the shared layoutParams,
 * relayouts the bar and commits the value to "edge_icon". onPause and onBackPressed remove the
 * overlay that matches the current "bool", restart the service only if it was running on entry,
 * and finish.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;

public class IconSettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener , SeekBar.OnSeekBarChangeListener {

    /**
     * Overlay views added to the window manager; each stays null until its show method first runs.
     */
    ImageView iconView,moveView;
    /**
     * Params of the overlay created last; showIconBar and showMoveHandle each replace it, and
     * every seek bar listener edits whatever it holds at the time.
     */
    WindowManager.LayoutParams layoutParams;
    WindowManager iconWindowManager,moveWindowManager;

    private SwitchCompat serviceSwitch;
    private SharedPreferences prefs;
    private TextView two,three,tap,drag;
    private Toolbar toolbar;
    private RelativeLayout onOff,invi;

    private SeekBar brightbar2;
    private SeekBar brightbar3;
    private SeekBar brightbar4;

    /**
     * A quarter of the screen width, set in showIconBar; it caps the width bar, and half of it is
     * the default width.
     */
    private int defWidth;
    /**
     * Captured in onCreate before the service is stopped, so the restart in onPause and
     * onBackPressed reflects the state on entry.
     */
    private Boolean wasServiceRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon);

        two = (TextView)findViewById(R.id.two);
        three = (TextView)findViewById(R.id.three);
        tap = (TextView)findViewById(R.id.albumArtRel);
        toolbar = (Toolbar)findViewById(R.id.toolbaricon);
        onOff = (RelativeLayout)findViewById(R.id.onoff);

        // "theme" holds a drawable resource id; when it is unset, main_theme_default is used.
        SharedPreferences preferences = getSharedPreferences("themes", Context.MODE_PRIVATE);
        // View.setBackground exists only from API 16, so older devices keep the layout
        // backgrounds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            toolbar.setBackground(getResources().getDrawable(preferences.getInt("theme", R.drawable.main_theme_default)));
            onOff.setBackground(getResources().getDrawable(preferences.getInt("theme",R.drawable.main_theme_default)));
        }
        prefs = getSharedPreferences("edge_icon", Context.MODE_PRIVATE);

        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.back));
        toolbar.setTitle("Icon Settings");

        // Must be read before stopService below, or it would always be false.
        wasServiceRunning = isServiceRunning(EdgeServiceImpl.class);

        if(isServiceRunning(EdgeServiceImpl.class)) {

            Intent service = new Intent(IconSettingsActivity.this, EdgeServiceImpl.class);
            stopService(service);

        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });

        drag = (TextView)findViewById(R.id.drag);
        invi = (RelativeLayout)findViewById(R.id.invi);
        serviceSwitch = (SwitchCompat) findViewById(R.id.serviceSwitch);

        brightbar2 = (SeekBar) findViewById(R.id.brightbar2);
        brightbar3 = (SeekBar) findViewById(R.id.brightbar3);
        brightbar4 = (SeekBar) findViewById(R.id.brightbar4);

        // The listener is attached before setChecked, so a state change here runs
        // onCheckedChanged, which commits "bool" and shows the matching overlay; setChecked calls
        // the listener only when it changes the current state.
        if(serviceSwitch!=null) {
            serviceSwitch.setOnCheckedChangeListener(this);
        }
        // An unset "bool" counts as true, so a first visit shows the move handle.
        if(prefs.getBoolean("bool",true)) {
            serviceSwitch.setChecked(true);
        }
        else {
            serviceSwitch.setChecked(false);
            showIconBar();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // removeView throws IllegalArgumentException for a view that is not attached; that and any
        // startService error are swallowed, so finish below still runs.
        try {

            // Picks the overlay by the current preference, which onCheckedChanged keeps in step
            // with the view it last showed.
            if (prefs.getBoolean("bool", false)) {

                if (moveView != null) {
                    Log.d("back", "sfdssdf");
                    moveWindowManager.removeView(moveView);
                }
            } else {
                if (iconView != null)
                    iconWindowManager.removeView(iconView);
            }

            if (wasServiceRunning)
                startService(new Intent(IconSettingsActivity.this, EdgeServiceImpl.class));
        } catch (IllegalArgumentException e) {

        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Same teardown as onBackPressed; the finish at the end means leaving the screen in any
        // way closes it.
        try {
            if(prefs.getBoolean("bool",false)) {

                if(moveView !=null)
                    moveWindowManager.removeView(moveView);
            }
            else {
                if(iconView !=null)
                    iconWindowManager.removeView(iconView);
            }

            if(wasServiceRunning)
                startService(new Intent(IconSettingsActivity.this, EdgeServiceImpl.class));
        }
        catch (IllegalArgumentException e)
        {}
        catch (Exception e) {}
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // commit writes synchronously, so "bool" is stored before the overlays are swapped and
        // before onPause reads it.
        SharedPreferences sharedPrefsLocal = getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
        SharedPreferences.Editor localPrefsEdit = sharedPrefsLocal.edit();

        if (isChecked) {

            localPrefsEdit.putBoolean("bool", true);
            localPrefsEdit.commit();
            // Only the overlay for the old state is removed; the one for the new state is then
            // built fresh.
            if(iconView !=null)
                iconWindowManager.removeView(iconView);
            showMoveHandle();
        } else {

            localPrefsEdit.putBoolean("bool",false);
            localPrefsEdit.commit();
            if(moveView !=null)
            moveWindowManager.removeView(moveView);
            showIconBar();

        }
    }

    public void showIconBar() {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // This three-argument constructor sizes the window to match its parent both ways; width
        // and height are overwritten from preferences below. FLAG_NOT_FOCUSABLE with
        // FLAG_NOT_TOUCH_MODAL lets touches outside the overlay reach the windows beneath.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);

        // screenWidth and screenHeight were already copied out as ints, so this refill does not
        // change them.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int statusBarHeight = (int) (0.025 * screenWidth);

        SharedPreferences prf = getSharedPreferences("edge_icon",Context.MODE_PRIVATE);
        // Stored values, with defaults for a first visit: on a 1080 x 1920 screen defWidth is 270,
        // so width defaults to 135, y to 960 and height to 1920.
        defWidth = screenWidth/4;
        int provY = prf.getInt("y",screenHeight/2);
        int provWidth = prf.getInt("width",defWidth/2);
        int provHeight = prf.getInt("height",screenHeight);
        Log.d(""+provY,provWidth+"   "+provHeight);
        layoutParams.y = provY;
        // With TOP | RIGHT gravity, y is the offset from the top, and the bar hugs the right edge.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.height = provHeight;
        layoutParams.width = provWidth;

        iconWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
        iconView = new ImageView(this);
        iconView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));



            SharedPreferences shPrefs = getSharedPreferences("edge_icon", Context.MODE_PRIVATE);

            // Swaps the hints: the size controls fade in and the drag hint fades out.
            invi.startAnimation(AnimationUtils.loadAnimation(IconSettingsActivity.this, R.anim.fade_in));
            drag.startAnimation(AnimationUtils.loadAnimation(IconSettingsActivity.this, R.anim.fade_out));
            drag.setVisibility(View.GONE);

            // Each bar's range matches what it controls: height and y run from 0 to screenHeight,
            // and width from 0 to defWidth. Each bar starts at the stored value, so the bar and
            // the overlay agree.
            brightbar2.setMax(screenHeight);
            brightbar2.setProgress(shPrefs.getInt("height",screenHeight));

            brightbar4.setMax(screenHeight);
            brightbar4.setProgress(shPrefs.getInt("y",screenHeight/2));

            brightbar3.setMax(defWidth);
            brightbar3.setProgress(shPrefs.getInt("width",defWidth/2));
            iconView.setBackgroundColor(getResources().getColor(R.color.white_6f));

            // From Android O on, an app's overlay must use TYPE_APPLICATION_OVERLAY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // Adding an overlay of this type needs the draw-over-other-apps permission; without it
            // addView throws.
            iconWindowManager.addView(iconView,layoutParams);
            invi.setVisibility(View.VISIBLE);
            // The activity itself handles the height bar (onProgressChanged below), while the
            // width and y bars get their own listeners.
            brightbar2.setOnSeekBarChangeListener(this);

            brightbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Every change, whether from the user or from setProgress, resizes the live
                    // overlay and commits "width". If the view is not attached, updateViewLayout
                    // throws; the error is printed and the value is still saved.
                    layoutParams.width = progress;
                    try {
                        iconWindowManager.updateViewLayout(iconView,layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor edit = getSharedPreferences("edge_icon",MODE_PRIVATE).edit();
                    edit.putInt("width",layoutParams.width);
                    edit.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            brightbar4.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Works like the width bar but for the vertical offset, stored under "y", the
                    // same key showMoveHandle reads.
                    layoutParams.y = progress;
                    try {
                        iconWindowManager.updateViewLayout(iconView,layoutParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SharedPreferences.Editor edit = getSharedPreferences("edge_icon",MODE_PRIVATE).edit();
                    edit.putInt("y",layoutParams.y);
                    edit.commit();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

    }

    public void showMoveHandle(){
        // Reverses showIconBar's swap: the size controls fade out and the drag hint fades in.
        invi.startAnimation(AnimationUtils.loadAnimation(IconSettingsActivity.this, R.anim.fade_out));
        invi.setVisibility(View.GONE);

        drag.setVisibility(View.VISIBLE);
        drag.startAnimation(AnimationUtils.loadAnimation(IconSettingsActivity.this, R.anim.fade_in));
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // WRAP_CONTENT lets the handle window take the size of its image.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,PixelFormat.TRANSLUCENT);

        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int height = (int) 200.0;

        int statusBarHeight = (int) (0.025 * screenWidth);
        SharedPreferences prf = getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
        // Until "status" is set, the handle starts at a quarter of the screen height, for example
        // 480 on a 1920-pixel screen; after that, the saved "y" is used.
        if(prf.getBoolean("status",false)){
            int y = prf.getInt("y",(screenHeight/4));
            layoutParams.y = y;

        } else {
            layoutParams.y = (screenHeight / 4);
        }
        // Same right-edge placement as the icon bar, so y is measured from the top.
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;

        moveWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);

        moveView = new ImageView(this);
        moveView.setLayoutParams(new ViewGroup.LayoutParams(50,150));
        moveView.setImageResource(R.drawable.custom_move);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        moveWindowManager.addView(moveView,layoutParams);

        // Lets the handle be dragged up and down the edge; the release saves its y (with
        // "status" true), which EdgeIconHelper places the handle by.
        moveView.setOnTouchListener(new IconDragTouchListener(this));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only brightbar2 reaches here, since the other bars have their own listeners; the new
        // height is applied to the overlay and committed under "height".
        layoutParams.height = progress;
        try {
            iconWindowManager.updateViewLayout(iconView,layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor edit = getSharedPreferences("edge_icon",MODE_PRIVATE).edit();
        edit.putInt("height",layoutParams.height);
        edit.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Compares the given class's fully qualified name with each running service's class name;
     * returns true on the first match, false when none match.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
