/*
 * Turns taps on RecyclerView rows into ItemClickListener2 calls by feeding intercepted events to a
 * GestureDetector, whose listener also reports long presses. onInterceptTouchEvent always returns
 * false, so the RecyclerView handles the touch as usual.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener2 implements RecyclerView.OnItemTouchListener {

    private ItemClickListener2 listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener2(Context context, RecyclerView recyclerView, ItemClickListener2 listener) {
        this.listener = listener;

        gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());

        // Because of the && order, the detector only sees events that land on a row. It returns
        // true on the lifting event of a single tap, so onItemClick fires once per tap.
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, recyclerView.getChildPosition(child));

        }

        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
