/*
 * Supplies the edge panel's view and the WindowManager layout parameters for its overlay windows.
 * Settings come from the "edge_icon" preferences, and the layout id comes from the theme
 * preferences. One set of params places a full-width panel at the right edge. The other sizes the
 * handle window: a thin strip when isEnabled is true, or a stored size and position otherwise.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.R;

public class EdgeIconHelper {
    private Context context;

    public EdgeIconHelper(Context appContext){
        context = appContext;
    }

    public View inflateView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root, the layout's root layout attributes are not applied, so the window
        // params alone decide its size.
        return inflater.inflate(getLayoutId(), null, false);
    }

    public WindowManager.LayoutParams createBaseLayoutParams(){
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to the windows behind it, while
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them here as ACTION_OUTSIDE.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams
                (WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        params.windowAnimations = android.R.style.Animation_Toast;
        return params;
    }

    public WindowManager.LayoutParams createIconLayoutParams(){
        WindowManager.LayoutParams params;
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        int screenWidth = screen.widthPixels;
        int screenHeight = screen.heightPixels;
        // Enabled example on a 1080x2220 screen: width 32 (3% truncated), height 444 (20%), and y
        // 555 (a quarter down) unless "status" marks a saved position.
        if (isEnabled()) {
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);

            // Use the saved vertical position only once the icon has been placed
            int bb = context.getSharedPreferences("edge_icon", Activity.MODE_PRIVATE).getBoolean("status", false) ?
                    context.getSharedPreferences("edge_icon", Activity.MODE_PRIVATE).getInt("y", (screenHeight / 4)) :
                    screenHeight / 4;
            int newWindowHeight = (int)(0.2* screenHeight);

            params.width= (int)(0.03* screenWidth);
            params.height = newWindowHeight;
            params.gravity = Gravity.RIGHT | Gravity.TOP;
            params.y = bb;
        }
        else {
            // This constructor starts at MATCH_PARENT size; the lines below replace width, height
            // and y with stored values. With nothing stored, height is the full screen and y is
            // halfway down.
            params = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            SharedPreferences prefs = context.getSharedPreferences("edge_icon", Activity.MODE_PRIVATE);
            int width = prefs.getInt("width", screenWidth / 4);
            int height = prefs.getInt("height", screenHeight);
            int y = prefs.getInt("y", screenHeight / 2);
            // With no stored "width", the second read returns half of the first default, so on a
            // 1080-wide screen 270 becomes 135. A stored width is returned unchanged by both
            // reads.
            width = prefs.getInt("width", width / 2);
            params.height = height;
            params.width = width;
            params.y = y;
            params.gravity = Gravity.RIGHT | Gravity.TOP;
        }

        return params;
    }

    /**
     * Defaults to true, so a fresh install takes the thin-strip branch.
     */
    public boolean isEnabled(){
        return context.getSharedPreferences("edge_icon", Activity.MODE_PRIVATE)
                .getBoolean("bool", true);
    }

    public int getLayoutId(){
        // Falls back to the old-theme layout when no "layout" id has been stored.
        return context.getSharedPreferences(AppState.themeKey, Activity.MODE_PRIVATE)
                .getInt("layout", R.layout.edge_old_theme);
    }
}
