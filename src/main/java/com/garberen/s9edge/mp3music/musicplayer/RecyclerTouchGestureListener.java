/*
 * Gesture callbacks behind RecyclerTouchListener's detector, matching
 * RecyclerTouchCallbackGestureListener but reporting to an ItemClickListener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerTouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchListener outerTouchListener;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    RecyclerTouchGestureListener(RecyclerTouchListener outerTouchListener, RecyclerView recyclerView, ItemClickListener listener) {
        this.outerTouchListener = outerTouchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    /**
     * Returning true here makes the detector report a completed tap, so the outer listener then
     * calls onItemClick.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    /**
     * A long press is matched against the row under the finger and skipped if it lands on empty
     * space or no listener is set.
     */
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }

}
