/*
 * Shrinks the floating player back to 450x370 through the window manager, the opposite of the
 * 950x870 tap size in DragTouchListener, then hides the controls and clears isLoadingVideo.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

class RestoreSizeClickListener implements View.OnClickListener
{
	final YouTubeService	service;
	
	RestoreSizeClickListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onClick(final View view) {
		this.service.playerParams.width = 450;
		this.service.playerParams.height = 370;
		this.service.windowManager.updateViewLayout(this.service.playerLayout, this.service.playerParams);
		this.service.hideControls();
		this.service.isLoadingVideo = false;
	}
}
