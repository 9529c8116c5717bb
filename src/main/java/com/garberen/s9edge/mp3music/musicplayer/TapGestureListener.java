/*
 * Gesture callbacks used by RecyclerItemTouchListener2's detector.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener2 owner;
    final RecyclerView recyclerView;
    final ItemClickListener4 listener;

    TapGestureListener(RecyclerItemTouchListener2 owner, RecyclerView recyclerView, ItemClickListener4 listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true on a single tap up makes the detector report the tap, which the owner
        // turns into a click.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press finds the row under the press point and reports it directly. Presses
        // outside any row are ignored.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null) {
            listener.onItemLongClick(child, recyclerView.getChildPosition(child));
        }
    }
}
