/*
 * RelativeLayout that intercepts Back presses for Hadu's overlay. On Back key-down it removes
 * root_panel from the window manager if Hadu.overlayView is set, and saves Hadu.listType under
 * "type" in "REC_T". It then brings back an edge icon: the edge_icon layout when showIcon is true,
 * otherwise an ImageView. An icon that already exists is only made visible again. A new one is
 * added as a TYPE_PHONE window, and a failed addView clears the icon field and shows a permission
 * toast. Back key-down is consumed on every path.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.concurrent.Executors;

class OverlayLayout extends RelativeLayout {
    final Hadu hadu;

     OverlayLayout( Hadu hadu, Context context) {
        super(context);
        this.hadu = hadu;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the Back key-down is handled here; every other event, the key-up of the same press
        // included, goes to super.
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // Clearing overlayView after removal makes a second Back press skip removeView, which
        // would otherwise be asked to remove a view no longer attached.
        if (Hadu.overlayView != null) {
            ((WindowManager) this.hadu.getSystemService(Context.WINDOW_SERVICE)).removeView(this.hadu.root_panel);
            Hadu.overlayView = null;
        }
        SharedPreferences.Editor listTypeEditor = this.hadu.getSharedPreferences("REC_T", Context.MODE_PRIVATE).edit();
        listTypeEditor.putInt("type", this.hadu.listType);
        // commit() writes synchronously, so the list type is stored before any icon window is
        // added.
        listTypeEditor.commit();
        if (this.hadu.showIcon) {
            // Reusing the existing icon keeps a second window from being added.
            if (this.hadu.horizontalIcon != null) {
                this.hadu.horizontalIcon.setVisibility(View.VISIBLE);
                return true;
            }
            this.hadu.executor = Executors.newSingleThreadExecutor();
            DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
            int windowWidth = displaymetrics.widthPixels;
            int windowHeight = displaymetrics.heightPixels;
            this.hadu.executor = Executors.newSingleThreadExecutor();
            // This three-argument constructor starts with width and height at MATCH_PARENT until
            // they are set below. FLAG_NOT_FOCUSABLE with FLAG_NOT_TOUCH_MODAL lets key events and
            // touches outside the icon reach other windows.
            this.hadu.iconParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            SharedPreferences prefs = this.hadu.getSharedPreferences("icon", Context.MODE_PRIVATE);
            SharedPreferences pre = this.hadu.getSharedPreferences("noic", Context.MODE_PRIVATE);
            // boundry is a quarter of the screen width; on a 1080-pixel-wide screen it is 270, so
            // the default icon width is 135.
            Hadu.boundry = windowWidth / 4;
            // Saved position and size come from "noic". The defaults are the vertical middle, half
            // the boundary as width, and the full screen height.
            this.hadu.iconParams.y = pre.getInt("y", windowHeight / 2);
            this.hadu.iconParams.width = pre.getInt("width", Hadu.boundry / 2);
            this.hadu.iconParams.height = pre.getInt("height", windowHeight);
            // y counts down from the top along the right edge.
            this.hadu.iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
            this.hadu.windowManager = (WindowManager) this.hadu.getSystemService(Context.WINDOW_SERVICE);
            // Inflating with a null parent ignores the layout's root parameters, so iconParams
            // alone sets the window size.
            View view = ((LayoutInflater) this.hadu.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.edge_icon, null);
            this.hadu.horizontalIcon = (LinearLayout) view.findViewById(R.id.edgeClick);
            try {
                // addView throws when the overlay permission is missing. Clearing horizontalIcon
                // in the catch means the next Back press tries to add the icon again instead of
                // only showing it.
                this.hadu.windowManager.addView(view, this.hadu.iconParams);
                return true;
            } catch (Exception e) {
                this.hadu.horizontalIcon = null;
                Toast.makeText(this.hadu, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
                return true;
            }
        } else if (this.hadu.myView != null) {
            this.hadu.myView.setVisibility(View.VISIBLE);
            return true;
        } else {
            this.hadu.myView = new ImageView(this.hadu);
            this.hadu.myView.setImageResource(R.drawable.edge_icon);
            this.hadu.executor = Executors.newSingleThreadExecutor();
            DisplayMetrics displaymetrics2 = getResources().getDisplayMetrics();
            int windowWidth2 = displaymetrics2.widthPixels;
            int windowHeight2 = displaymetrics2.heightPixels;
            this.hadu.executor = Executors.newSingleThreadExecutor();
            this.hadu.iconParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            SharedPreferences prefs2 = this.hadu.getSharedPreferences("icon", Context.MODE_PRIVATE);
            // A saved y from "icon" is used only when its "status" flag is true; otherwise the
            // icon sits a quarter of the way down the screen.
            if (prefs2.getBoolean("status", false)) {
                this.hadu.iconParams.y = prefs2.getInt("y", windowHeight2 / 4);
            } else {
                this.hadu.iconParams.y = windowHeight2 / 4;
            }
            // The icon is 3% of the screen width by 20% of its height: on a 1080x1920 screen that
            // is 32 by 384 pixels, after truncation.
            this.hadu.iconParams.width = (int) (((double) windowWidth2) * 0.03d);
            this.hadu.iconParams.height = (int) (((double) windowHeight2) * 0.2d);
            this.hadu.iconParams.gravity = Gravity.TOP | Gravity.RIGHT;
            this.hadu.windowManager = (WindowManager) this.hadu.getSystemService(Context.WINDOW_SERVICE);
            try {
                this.hadu.windowManager.addView(this.hadu.myView, this.hadu.iconParams);
                return true;
            } catch (Exception e2) {
                // As above, clearing myView lets a later Back press retry the addView.
                this.hadu.myView = null;
                Toast.makeText(this.hadu, "Please check the System Overlay permission of Application", Toast.LENGTH_LONG).show();
                return true;
            }
        }
    }
}
