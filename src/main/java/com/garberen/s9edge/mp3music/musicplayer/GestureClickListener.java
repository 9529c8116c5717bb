/*
 * Gesture callbacks for the GestureDetector built in RecyclerItemClickListener. A single tap-up
 * returns true so the detector reports it, and a long press becomes onItemLongClick for the row
 * under the finger.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureClickListener extends GestureDetector.SimpleOnGestureListener {
    final FolderItemClickListener listener;
    final RecyclerView recyclerView;

    GestureClickListener( RecyclerItemClickListener clickListener,  RecyclerView recyclerView,  FolderItemClickListener folderItemClickListener) {
        this.recyclerView = recyclerView;
        this.listener = folderItemClickListener;
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent return true for the tap's up event, which
     * RecyclerItemClickListener takes as the signal to fire onItemClick.
     */
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    public void onLongPress(MotionEvent e) {
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        // Presses over empty space, or with no listener, produce no callback.
        if (child != null && this.listener != null) {
            this.listener.onItemLongClick(child, this.recyclerView.getChildPosition(child));
        }
    }
}
