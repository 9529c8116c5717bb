/*
 * Gesture callbacks used by RecyclerTouchListener2. Single taps are only marked as consumed, so
 * that the touch listener can send the item click itself, while long presses are passed straight
 * to the ItemClickListener.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener2 extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener2 touchListener;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    GestureListener2(RecyclerTouchListener2 recyclerTouchListener2, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.touchListener = recyclerTouchListener2;
        this.recyclerView = recyclerView;
        this.listener = itemClickListener;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true for the tap's up event, which
     * is the signal RecyclerTouchListener2 waits for before it calls onItemClick.
     */
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }

    /**
     * Nothing is reported when no child lies under the press point or no listener was given;
     * otherwise the child and its position are passed on.
     */
    public void onLongPress(MotionEvent motionEvent) {
        View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (!(findChildViewUnder == null || listener == null)) {
            listener.onItemLongClick(findChildViewUnder, recyclerView.getChildPosition(findChildViewUnder));
        }
    }
}
