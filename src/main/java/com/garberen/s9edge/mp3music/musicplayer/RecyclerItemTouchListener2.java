/*
 * Turns touches on a RecyclerView into row clicks and long presses for an ItemClickListener4. It
 * uses a GestureDetector whose TapGestureListener reports long presses itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener2 implements RecyclerView.OnItemTouchListener {

    private ItemClickListener4 listener;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener2(Context context, RecyclerView recyclerView, ItemClickListener4 listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new TapGestureListener(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every intercepted event is fed to the detector so that it sees full gestures. A click is
        // reported when the detector returns true for an event over a row, as it does on a single
        // tap up.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildPosition(child));
        }
        // Returning false never steals the gesture, so scrolling still works.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }
}
