/*
 * Item touch listener that feeds touches over a RecyclerView row to a GestureDetector and reports
 * completed taps to an ItemClickListener. It never intercepts, so the list still scrolls and rows
 * get their own touches. Long presses are reported by RecyclerGestureListener.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements
        RecyclerView.OnItemTouchListener {

    private ItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context,
                                 RecyclerView recyclerView,
                                 ItemClickListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context,
                new RecyclerGestureListener(this, recyclerView,
                        listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView,
                                         MotionEvent motionEvent) {
        View view = recyclerView.findChildViewUnder(motionEvent.getX(),
                motionEvent.getY());
        // The detector only sees events that land on a row, because the null check short-circuits
        // first. A true result marks a finished single tap.
        if (view != null && listener != null
                && gestureDetector.onTouchEvent(motionEvent)) {
            listener.onItemClick(view,
                    recyclerView.getChildPosition(view));
        }
        // Returning false leaves the event with the RecyclerView, so onTouchEvent below is not
        // called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView,
                             MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
