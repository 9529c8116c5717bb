/*
 * Turns touches on a RecyclerView into item clicks for an OnRecyclerItemClickListener. Each
 * intercepted event is fed to a GestureDetector whose RecyclerGestureListener2 marks taps and
 * fires long presses itself. A recognised tap reports the child under the touch and its position.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener3 implements RecyclerView.OnItemTouchListener {
    private OnRecyclerItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemClickListener3(Context context, RecyclerView recyclerView, OnRecyclerItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new RecyclerGestureListener2(this, recyclerView, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());
        // Because && stops early, the detector sees only events that land on a child while a
        // listener is set.
        if (childView != null && listener != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(childView, rv.getChildPosition(childView));
        }
        // Returning false never claims the touch stream, so RecyclerView keeps scrolling and
        // onTouchEvent below is not called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
