/*
 * Gesture callbacks used by RecyclerTouchListener2. onSingleTapUp returns true so the touch
 * listener can treat a tap as a click. A long press reports the row under the finger and its
 * position to the item listener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {

    final RecyclerTouchListener2 touchListener;

    final RecyclerView recyclerView;

    final ItemClickListener2 listener;


    RecyclerGestureListener(RecyclerTouchListener2 adt, RecyclerView v, ItemClickListener2 item) {
        touchListener = adt;
        recyclerView = v;
        listener = item;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Nothing is reported when the press is not over a row or no listener was given.
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }

}
