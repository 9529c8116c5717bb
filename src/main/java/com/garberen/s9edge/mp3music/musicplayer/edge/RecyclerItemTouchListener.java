/*
 * Turns raw touches on a RecyclerView into row clicks by feeding them to a GestureDetector backed
 * by ItemGestureListener. A completed tap calls onItemClick; a long press calls onItemLongClick.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener{

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerItemTouchListener(final Context context, final RecyclerView view, OnItemClickListener listener){

        this.listener = listener;
        gestureDetector = new GestureDetector(context, new ItemGestureListener(this, view, listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e){

        View childView = view.findChildViewUnder(e.getX(), e.getY());
        // Because of the short-circuit order, the detector sees an event only when it lands on a
        // row and a listener exists.
        if(childView != null && listener != null && gestureDetector.onTouchEvent(e))
            listener.onItemClick(childView, view.getChildPosition(childView));

        // Returning false never claims the gesture, so the list still scrolls and rows still get
        // their touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent rv){}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}
}
