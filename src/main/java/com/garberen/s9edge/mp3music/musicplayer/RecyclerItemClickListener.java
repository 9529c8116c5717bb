/*
 * Touch listener that turns taps on RecyclerView rows into FolderItemClickListener.onItemClick
 * calls with the row's position. Long presses reach onItemLongClick through the
 * GestureClickListener that drives the same GestureDetector.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

// RecyclerView per classe che gestisce al meglio gli eventi di click sul singolo elementi
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {
    /*This class handles the clicks on the RecyclerView*/

    private GestureDetector gestureDetector;
    private FolderItemClickListener listener;


    /**
     * The listener is given both to this object and to the gesture callbacks, so taps and long
     * presses reach the same FolderItemClickListener.
     */
    public RecyclerItemClickListener(Context contextIn, RecyclerView recyclerViewIn, final FolderItemClickListener listenerIn) {
        this.listener = listenerIn;
        gestureDetector = new GestureDetector(contextIn, new GestureClickListener(this, recyclerViewIn, listenerIn));
    }

    @Override public void onRequestDisallowInterceptTouchEvent (boolean disallowIntercept) {}

    @Override public boolean onInterceptTouchEvent(RecyclerView rvIn, MotionEvent e) {
        View childView = rvIn.findChildViewUnder(e.getX(), e.getY());
        // Because && short-circuits, the detector sees only events that land on a row while a
        // listener is set. It returns true for the up event of a single tap.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rvIn.getChildPosition(childView));
        }
        // Never intercepting leaves scrolling and child touch handling to the RecyclerView.
        return false;
    }

    @Override public void onTouchEvent(RecyclerView rvIn, MotionEvent e) {}

}
