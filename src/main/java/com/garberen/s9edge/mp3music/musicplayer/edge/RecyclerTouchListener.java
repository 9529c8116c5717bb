/*
 * An item touch listener that feeds each event to a GestureDetector. When the detector reports a
 * single tap over a child view, it calls onItemClick with that child's position. Long presses go
 * through RecyclerGestureListener instead. It never claims the gesture, so scrolling and child
 * touches work as usual.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private ItemClickListener clicklistener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, RecyclerView recyclerView, ItemClickListener clicklistener) {
        this.clicklistener = clicklistener;
        this.gestureDetector = new GestureDetector(context, new RecyclerGestureListener(this, recyclerView, clicklistener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only when a child is under the touch and a listener exists. A click
        // fires only when the detector returns true, as on a single tap-up.
        if (!(child == null || this.clicklistener == null || !this.gestureDetector.onTouchEvent(e))) {
            this.clicklistener.onItemClick(child, rv.getChildPosition(child));
        }
        // Returning false leaves the event with the RecyclerView, so onTouchEvent here is never
        // needed.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
