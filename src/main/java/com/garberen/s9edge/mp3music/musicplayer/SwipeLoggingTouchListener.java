/*
 * Touch handler for the edge handle that reacts only to ACTION_DOWN. It stores the touch position
 * on the activity and the handle's window position in its own fields. It then opens the full
 * panel, after an optional vibration, when the touch x lies to the right of activity.x. Every down
 * event is consumed and all other actions return false.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class SwipeLoggingTouchListener implements View.OnTouchListener {

    private float rawStartX;
    private float rawStartY;
    private int startX;
    private int startY;
    final Hadu activity;

    SwipeLoggingTouchListener(Hadu activity) {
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
                if (Math.abs(swipeLength) >= 0) {
                    // For example, touch x 40 with activity.x 10 gives 30 and opens the panel;
                    // touch x 5 gives -25, so nothing opens, though the event is still consumed.
                    if (swipeLength > 0) {

                        // The "VIB" "vi" flag defaults to true; the vibration length comes from
                        // "va", 30 milliseconds when unset.
                        if (activity.getSharedPreferences("VIB", Context.MODE_PRIVATE).getBoolean("vi", true))
                        {
                            Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                            v.vibrate(activity.getSharedPreferences("VIB", Context.MODE_PRIVATE).getInt("va", 30));
                        }
                        activity.showFullPanel();
                        return true;
                    }
                } else {
                    Log.i("", "Swipe was only " + Math.abs(swipeLength) + " long, need at least " + 0);
                }
                return true;

        }
        return false;
    }
}
