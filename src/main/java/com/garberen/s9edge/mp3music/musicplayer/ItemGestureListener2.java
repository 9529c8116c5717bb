/*
 * Handles gestures for RecyclerItemClickListener2. A tap is reported back through the detector's
 * return value. A long press goes straight to the item listener, with the child view under the
 * finger and its position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ItemGestureListener2 extends GestureDetector.SimpleOnGestureListener {
    final RecyclerItemClickListener2 owner;
    final RecyclerView recyclerView;
    final ItemClickListener2 listener;

    ItemGestureListener2(RecyclerItemClickListener2 owner, RecyclerView recyclerView, ItemClickListener2 listener) {
        this.owner = owner;
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Returning true makes GestureDetector.onTouchEvent return true for the tap's up event,
        // which the owner uses to fire onItemClick.
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View verticalChild = recyclerView.findChildViewUnder(e.getX(),e.getY());
        // A long press over empty space, or with no listener set, is ignored.
        if(verticalChild != null && listener != null){
            listener.onItemLongClick(verticalChild, recyclerView.getChildPosition(verticalChild));
        }
    }
}
