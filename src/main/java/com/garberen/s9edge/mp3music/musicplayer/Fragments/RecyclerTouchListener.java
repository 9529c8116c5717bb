package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener{

    private GestureDetector gestureDetector;
    private RecyclerItemListener listener;


    public RecyclerTouchListener(Context context,RecyclerView recyclerView,RecyclerItemListener listen){
        listener = listen;
        gestureDetector = new GestureDetector(context,new GestureListener(this,recyclerView,listen));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(),e.getY());
        if(child != null && listener != null && gestureDetector.onTouchEvent(e)){
            listener.onItemClick(child,rv.getChildPosition(child));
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
