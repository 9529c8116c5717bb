/*
 * Turns touches on RecyclerView rows into ItemClickListener calls through a GestureDetector. Its
 * tap result triggers onItemClick, and its long-press callback calls onItemLongClick.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
	private GestureDetector gestureDetector;
	private ItemClickListener listener;

	public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new RecyclerTouchGestureListener(this, recyclerView, listener));
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		// Because of short-circuiting, a touch over empty space never reaches the detector, so no
		// click fires there.
		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
			listener.onItemClick(child, rv.getChildPosition(child));
		}
		// Never intercepting leaves scrolling to the RecyclerView.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
