/*
 * Turns touches on a RecyclerView into item clicks and long clicks. Each intercepted event is fed
 * to a GestureDetector whose ItemGestureListener2 handles long presses. A completed tap makes the
 * detector return true, which fires onItemClick here. The listener never claims the touch stream,
 * so scrolling and child views behave as usual.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener2 implements RecyclerView.OnItemTouchListener {

    private ItemClickListener2 listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener2(Context context, final RecyclerView recyclerView,
                                      ItemClickListener2 listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new ItemGestureListener2(this,recyclerView,listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childView = recyclerView.findChildViewUnder(motionEvent.getX(),motionEvent.getY());
        // The conditions run left to right, so the detector only receives events that land on a
        // child while a listener is set.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(motionEvent)){
            listener.onItemClick(childView, recyclerView.getChildPosition(childView));
        }
        // Returning false leaves the event with the RecyclerView, so onTouchEvent below is not
        // called for this listener.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
