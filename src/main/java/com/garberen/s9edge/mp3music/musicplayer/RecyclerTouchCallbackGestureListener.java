/*
 * Gesture callbacks for RecyclerTouchCallbackListener's detector. A tap is reported back through
 * the detector's return value, and a long press goes straight to the ItemClickCallback for the row
 * under the finger.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchCallbackGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchCallbackListener outerTouchListener;
    final RecyclerView recyclerView;
    final ItemClickCallback listener;

    RecyclerTouchCallbackGestureListener(RecyclerTouchCallbackListener outerTouchListener, RecyclerView recyclerView, ItemClickCallback listener) {
        this.outerTouchListener = outerTouchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true on a tap's up event, which is
     * the signal the outer listener uses to call onItemClick.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
