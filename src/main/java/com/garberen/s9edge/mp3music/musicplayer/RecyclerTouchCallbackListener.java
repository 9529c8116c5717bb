/*
 * Detects taps and long presses on RecyclerView rows without consuming touches. It routes them to
 * an ItemClickCallback through a GestureDetector built on RecyclerTouchCallbackGestureListener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerTouchCallbackListener implements RecyclerView.OnItemTouchListener {

	private GestureDetector gestureDetector;
	private ItemClickCallback listener;

	public RecyclerTouchCallbackListener(Context context, final RecyclerView recyclerView, final ItemClickCallback listener) {
		this.listener = listener;
		gestureDetector = new GestureDetector(context, new RecyclerTouchCallbackGestureListener(this, recyclerView, listener));
	}

	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		View child = rv.findChildViewUnder(e.getX(), e.getY());
		// Events reach the detector only while a row is under the finger and a listener is set.
		// The reported position comes from getChildPosition.
		if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
			listener.onItemClick(child, rv.getChildPosition(child));
		}
		// Returning false leaves the RecyclerView's own scrolling and child touch handling
		// running.
		return false;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
