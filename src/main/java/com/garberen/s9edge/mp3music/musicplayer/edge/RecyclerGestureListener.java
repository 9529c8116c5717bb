package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * A gesture listener that makes the GestureDetector report single taps and sends long presses on a
 * RecyclerView child to the ItemClickListener.
 */
class RecyclerGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerTouchListener touchListener;
    final RecyclerView recyclerView;
    final ItemClickListener listener;

    RecyclerGestureListener(RecyclerTouchListener touchListener, RecyclerView recyclerView, ItemClickListener listener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes the detector's onTouchEvent report true on tap-up, which
        // RecyclerTouchListener uses as the cue to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The child is found under the press point, so a long press over empty space or with no
        // listener does nothing.
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && this.listener != null) {
            this.listener.onItemLongClick(child, this.recyclerView.getChildPosition(child));
        }
    }
}
