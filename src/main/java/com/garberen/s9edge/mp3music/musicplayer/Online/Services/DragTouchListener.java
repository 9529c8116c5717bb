/*
 * Lets the user drag the floating player window and enlarges it on a tap. Touch-down records the
 * window's x/y and the raw finger position. Each move sets the window to that origin plus the
 * finger's offset and pushes it to the window manager.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener
{
	final YouTubeService	service;
	/**
	 * Raw screen coordinates of the touch-down, kept between events so moves and the release are
	 * measured against them.
	 */
	private float			downRawX;
	private float			downRawY;
	
	DragTouchListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public boolean onTouch(final View view, final MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN: {
				// Here screenWidth and screenHeight store the window's x and y at touch-down, and
				// moves are applied to that origin.
				this.service.screenWidth = this.service.playerParams.x;
				this.service.screenHeight = this.service.playerParams.y;
				this.downRawX = event.getRawX();
				this.downRawY = event.getRawY();
				return true;
			}
			case MotionEvent.ACTION_MOVE: {
				// Example: a window at y=200 with the finger down at rawY=500 and now at 540 gives
				// y = 200 + 40 = 240.
				this.service.playerParams.y = this.service.screenHeight + (int)(event.getRawY() - this.downRawY);
				this.service.playerParams.x = this.service.screenWidth + (int)(event.getRawX() - this.downRawX);
				this.service.windowManager.updateViewLayout(this.service.playerLayout, this.service.playerParams);
				this.service.mainRelLayout.setAlpha(1.0f);
				return true;
			}
			case MotionEvent.ACTION_UP: {
				// a release within 5px of the touch-down point counts as a tap and enlarges the player
				if (this.downRawX - event.getRawX() < 5.0f && this.downRawX - event.getRawX() > -5.0f && this.downRawY - event.getRawY() < 5.0f && this.downRawY - event.getRawY() > -5.0f) {
					// A tap sets the 950x870 size and shows the controls; RestoreSizeClickListener
					// sets 450x370 again.
					this.service.playerParams.width = 950;
					this.service.playerParams.height = 870;
					this.service.showControls();
					this.service.isLoadingVideo = true;
					this.service.mainRelLayout.setAlpha(1.0f);
					this.service.windowManager.updateViewLayout(this.service.playerLayout, this.service.playerParams);
				}
				return true;
			}
			default: {
				return false;
			}
		}
	}
}
