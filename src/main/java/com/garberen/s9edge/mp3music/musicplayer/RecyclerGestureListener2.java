/*
 * Gesture callbacks for the GestureDetector built in RecyclerItemClickListener3. Returning true
 * from onSingleTapUp makes the detector's onTouchEvent return true on the up event of a tap, which
 * the owner turns into onItemClick. A long press is reported here directly through
 * onItemLongClick.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class RecyclerGestureListener2 extends GestureDetector.SimpleOnGestureListener {

    final RecyclerItemClickListener3 owner;

    final RecyclerView recyclerView;
    final OnRecyclerItemClickListener listener;


    RecyclerGestureListener2(RecyclerItemClickListener3 owner, RecyclerView recyclerView, OnRecyclerItemClickListener listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // The child is found from the press coordinates, as the detector gives no view.
        View childView = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (childView != null && this.listener != null) {
            // No child under the press, or no listener, means no callback.
            this.listener.onItemLongClick(childView, this.recyclerView.getChildPosition(childView));
        }
    }

}
