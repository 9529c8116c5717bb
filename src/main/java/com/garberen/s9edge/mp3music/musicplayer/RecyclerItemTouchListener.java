package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Turns touches on a RecyclerView into row click and long-press callbacks. Each intercepted event
 * goes to a GestureDetector backed by ItemGestureListener, and a detected single tap over a row
 * fires onItemClick here. Returning false never claims the event, so scrolling and the rows' own
 * touch handling still work.
 */
public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener3 listener;
    private GestureDetector gestureDetector;
    public RecyclerItemTouchListener(Context context, final RecyclerView recyclerView, ItemClickListener3 listener)
    {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new ItemGestureListener(this, recyclerView, listener));
    }
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit, the detector is fed only when a row is under the touch and
        // a listener exists, so events over empty space never reach it.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e))
        {
            listener.onItemClick(childView, rv.getChildPosition(childView));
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
