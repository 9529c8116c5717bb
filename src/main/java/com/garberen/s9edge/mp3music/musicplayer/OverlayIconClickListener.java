/*
 * Handles a tap that brings back the edge handle. It removes the full panel window if one is open
 * and saves the current tab type. It then either shows the existing handle view or creates one and
 * adds it to the WindowManager as an overlay. The "onoff" preference chooses between a visible
 * edge_icon layout sized from the screen and a transparent strip sized from the "noic"
 * preferences. A null activity.myView means no handle exists yet.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.concurrent.Executors;

class OverlayIconClickListener implements View.OnClickListener {

    final Hadu activity;

    OverlayIconClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A non-null overlayView means the full panel is showing; root_panel is removed and
        // overlayView cleared so this check fails next time.
        if (Hadu.overlayView != null) {
            ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).removeView(activity.root_panel);
            Hadu.overlayView = null;
        }
        // The activity's listType is saved as REC_T "type" before the handle is shown.
        android.content.SharedPreferences.Editor mEditor = this.activity.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
        mEditor.putInt("type", this.activity.listType);
        mEditor.commit();
        // A null myView makes this call throw, and only that exception leads to building a new
        // handle.
        try {
            activity.myView.setVisibility(View.VISIBLE);
        } catch (NullPointerException exception) {
            // No icon yet: add it to the window
            if (this.activity.getSharedPreferences("onoff", Context.MODE_PRIVATE).getBoolean("bool", true)) {
                this.activity.executor = Executors.newSingleThreadExecutor();
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                activity.executor = Executors.newSingleThreadExecutor();
                // Wrap-content params with TYPE_PHONE and a translucent format; the width and
                // height are replaced a few lines below.
                this.activity.iconParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE, 262184, PixelFormat.TRANSLUCENT);
                SharedPreferences preferences = this.activity.getSharedPreferences("icon", Context.MODE_PRIVATE);
                // A saved y from the "icon" preferences is used only when its "status" flag is
                // set; otherwise the handle starts a quarter of the way down the screen.
                if (preferences.getBoolean("status", false)) {
                    this.activity.iconParams.y = preferences.getInt("y", height / 4);
                } else {
                    this.activity.iconParams.y = height / 4;
                }
                // Sizes are fractions of the screen: on 1080 by 2220 pixels the handle is 32 wide
                // (3%, truncated from 32.4) and 444 high (20%), with a default y of 555.
                int heightSet = (int) (0.2 * ((double) height));
                this.activity.iconParams.width = (int) (0.03 * ((double) width));
                this.activity.iconParams.height = heightSet;
                // With TOP|RIGHT gravity, y is measured down from the top edge and x in from the
                // right edge.
                this.activity.iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
                this.activity.windowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
                // The whole inflated layout is added to the window, while myView keeps only its
                // vvv ImageView, which later taps make visible.
                View iconLayout = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edge_icon, null);
                activity.myView = (ImageView) iconLayout.findViewById(R.id.vvv);
                try {
                    // Adding an overlay window needs the overlay permission. On failure a toast
                    // is shown and the icon is dropped, so the next click builds it again.
                    activity.windowManager.addView(iconLayout, activity.iconParams);
                } catch (Exception e) {
                    activity.myView = null;
                    Toast.makeText(activity, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
                }
            } else {
                this.activity.executor = Executors.newSingleThreadExecutor();
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                int width = dm.widthPixels;
                int height = dm.heightPixels;
                activity.executor = Executors.newSingleThreadExecutor();
                // The strip uses default-size params, and its size and position come from the
                // "noic" preferences.
                activity.iconParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PHONE, 262184, PixelFormat.TRANSLUCENT);
                this.activity.getSharedPreferences("icon", Context.MODE_PRIVATE);
                SharedPreferences preferences3 = this.activity.getSharedPreferences("noic", Context.MODE_PRIVATE);
                // boundry is a quarter of the screen width; on a 1080-pixel-wide screen it is 270,
                // so the default strip is 135 wide and full screen height, with y at half the
                // height.
                Hadu.boundry = width / 4;
                int y = preferences3.getInt("y", height / 2);
                int widthSet = preferences3.getInt("width", Hadu.boundry / 2);
                int heightSet = preferences3.getInt("height", height);
                activity.iconParams.y = y;
                activity.iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
                activity.iconParams.height = heightSet;
                activity.iconParams.width = widthSet;
                activity.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
                // A plain ImageView showing only a transparent color, so the strip itself is not
                // visible.
                activity.myView = new ImageView(activity);
                activity.myView.setImageResource(android.R.color.transparent);
                try {
                    activity.windowManager.addView(activity.myView, activity.iconParams);
                } catch (Exception e) {
                    // As in the icon branch, a failure clears myView and shows the permission
                    // toast.
                    activity.myView = null;
                    Toast.makeText(activity, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
