package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the edge handle that acts on ACTION_DOWN only. It records the touch and window
 * positions, and when the touch x lies to the right of activity.x it vibrates if enabled and opens
 * the full panel. Down events are always consumed and other actions return false.
 */
class SwipeVibrateTouchListener implements View.OnTouchListener {

    private float rawStartX;
    private float rawStartY;
    private int startX;
    private int startY;
    final Hadu activity;

    SwipeVibrateTouchListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // Remember where we started
                activity.touch_x_axis = motionEvent.getX();
                activity.touch_y_axis = motionEvent.getY();
                startX = activity.iconParams.x;
                startY = activity.iconParams.y;
                rawStartX = motionEvent.getRawX();
                rawStartY = motionEvent.getRawY();

                // Measure length of swipe
                float swipeLength = activity.touch_x_axis - activity.x;

                // A touch past the offset opens the full panel
                if (Math.abs(swipeLength) >= 0
                        && swipeLength > 0) {

                    // Reached with touch x 40 and activity.x 10 (30 > 0); touch x 5 gives -25 and
                    // skips this block. The "vi" flag defaults to true and "va" to 30
                    // milliseconds.
                    if (activity.getSharedPreferences("VIB", Context.MODE_PRIVATE).getBoolean("vi", true))
                    {
                        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                        v.vibrate(activity.getSharedPreferences("VIB", Context.MODE_PRIVATE).getInt("va", 30));
                    }
                    activity.showFullPanel();
                    return true;
                }
                return true;
        }
        return false;
    }
}
