/*
 * Turns touches on a RecyclerView into ItemClickListener calls. Each event over an item passes
 * through a GestureDetector backed by GestureListener2. A completed single tap makes the detector
 * return true, which triggers onItemClick here, while long presses are reported by
 * GestureListener2 itself.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener2 implements RecyclerView.OnItemTouchListener {
    private ItemClickListener listener;
    private GestureDetector gestureDetector;

    public RecyclerTouchListener2(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener) {
        this.listener = itemClickListener;
        this.gestureDetector = new GestureDetector(context, new GestureListener2(this, recyclerView, itemClickListener));
    }

    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View findChildViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // The checks short-circuit, so the detector is fed only when a child lies under the point
        // and a listener exists. A click is sent only when the detector returns true, which with
        // GestureListener2 means the up event of a single tap.
        if (!(findChildViewUnder == null || this.listener == null || !this.gestureDetector.onTouchEvent(motionEvent))) {
            this.listener.onItemClick(findChildViewUnder, recyclerView.getChildPosition(findChildViewUnder));
        }
        // Always returns false, so the RecyclerView keeps handling the touch for scrolling and
        // this listener's onTouchEvent is never called.
        return false;
    }

    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public void onRequestDisallowInterceptTouchEvent(boolean z) {
    }
}
