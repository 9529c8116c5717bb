/*
 * Gesture callbacks for RecyclerItemTouchListener. A tap-up is reported as handled, so the
 * detector's onTouchEvent returns true and the outer listener fires a click. A long press is
 * resolved to the row under the finger and sent to onItemLongClick.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ItemGestureListener extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener outer;
    final RecyclerView recyclerView;
    final OnItemClickListener listener;

    ItemGestureListener(RecyclerItemTouchListener touchListener,
                               RecyclerView view, OnItemClickListener itemClickListener) {
        outer = touchListener;
        recyclerView = view;
        listener = itemClickListener;
    }

    public boolean onSingleTapUp(MotionEvent event) {
        return true;
    }

    public void onLongPress(MotionEvent event) {
        View childView = recyclerView.findChildViewUnder(event.getX(),
                event.getY());
        // Long presses outside any row, or with no listener set, are dropped.
        if ((childView != null) && (listener != null))
            listener.onItemLongClick(childView,
                    recyclerView.getChildPosition(childView));
    }
}
