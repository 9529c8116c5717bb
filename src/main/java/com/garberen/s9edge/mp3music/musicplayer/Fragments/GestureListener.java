package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureListener extends GestureDetector.SimpleOnGestureListener{

    final RecyclerTouchListener outer;
    final RecyclerView recyclerView;
    final RecyclerItemListener listener;

    GestureListener(RecyclerTouchListener o,RecyclerView r,RecyclerItemListener l) {
        this.outer = o;
        this.recyclerView =r;
        this.listener =l;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return  true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(),e.getY());
        if (child != null && listener != null){
            listener.onItemLongClick(child,recyclerView.getChildPosition(child));
        }
    }
}
