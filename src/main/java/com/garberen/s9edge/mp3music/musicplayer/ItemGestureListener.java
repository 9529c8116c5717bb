package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Gesture callbacks for the detector owned by RecyclerItemTouchListener. onSingleTapUp returning
 * true makes the detector report the tap, which onInterceptTouchEvent turns into onItemClick. Long
 * presses are sent to onItemLongClick from here.
 */
class ItemGestureListener
        extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemTouchListener touchListener;
    final RecyclerView recyclerView;
    final ItemClickListener3 listener;

    ItemGestureListener(RecyclerItemTouchListener touchListener, RecyclerView recyclerView, ItemClickListener3 itemClickListener) {
        this.touchListener = touchListener;
        this.recyclerView = recyclerView;
        this.listener = itemClickListener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {
        // A press between rows or below the last row finds no child and is ignored.
        View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && listener != null) {
            listener.onItemLongClick(childView, recyclerView.getChildPosition(childView));
        }
    }
}
