/*
 * Gesture callbacks for RecyclerTouchListener. A single tap is reported as handled so the touch
 * listener can fire onItemClick. A long press finds the row under the finger and calls
 * onItemLongClick with its position.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    RecyclerGestureListener(RecyclerTouchListener recyclerTouchListener, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.touchListener = recyclerTouchListener;
        this.recyclerView = recyclerView;
        this.listener = itemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes gestureDetector.onTouchEvent return true on the up event of a tap,
        // which is the signal RecyclerTouchListener checks.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(),
                e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child,
                    recyclerView.getChildPosition(child));
        }
    }
}
