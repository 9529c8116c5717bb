/*
 * Lets the user drag an overlay icon up and down. ACTION_DOWN records the icon's window position
 * and the raw touch point. Each ACTION_MOVE sets layoutParams.y to the start y plus the vertical
 * distance moved, forces x to 0 and applies the params through moveWindowManager. ACTION_UP saves
 * y, with status true, to the "edge_icon" preferences.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

class IconDragTouchListener implements View.OnTouchListener {
    private int startX;
    private int startY;
    private float downRawX;
    private float downRawY;
    final IconSettingsActivity activity;
    IconDragTouchListener(IconSettingsActivity iconSettingsActivity)
    {
        this.activity = iconSettingsActivity;
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        SharedPreferences.Editor editor;
        switch (event.getAction()) {
            // Returning true on down is what makes the view receive the later move and up events.
            case MotionEvent.ACTION_DOWN:
                startX = activity.layoutParams.x;
                startY = activity.layoutParams.y;
                downRawX = event.getRawX();
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift view-relative coordinates.
                downRawY = event.getRawY();
                return true;
            case MotionEvent.ACTION_UP:
                SharedPreferences prefs = activity.getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
                editor = prefs.edit();
                editor.putInt("y", activity.layoutParams.y);
                editor.putBoolean("status", true);
                editor.commit();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only vertical dragging; the icon stays pinned to the edge
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                int upY = (int) (event.getRawY() - downRawY);
                int move = 0;
                // Example: start y 200 and a finger moving from raw 500 to 560 gives y 260.
                activity.layoutParams.y = startY + upY;
                move = 0;
                activity.layoutParams.x = move;
                activity.moveWindowManager.updateViewLayout(activity.moveView, activity.layoutParams);
                return true;
        }
        return false;
    }
}
