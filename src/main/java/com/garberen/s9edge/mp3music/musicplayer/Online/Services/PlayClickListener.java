package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.BaseModel;

/**
 * Pauses playback. isPaused also stops ProgressUpdateRunnable from advancing the seek bar.
 */
class PlayClickListener implements View.OnClickListener
{
	final YouTubeService	service;
	
	PlayClickListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onClick(final View view) {
		try {
			YouTubeService.youtubePlayer.pause();
			BaseModel.isPaused = true;
			this.service.showNotification();
			YouTubeService.updatePlayPauseButtons();
		}
		catch (Exception e) {
			// If pause throws, isPaused and the buttons stay unchanged.
			e.printStackTrace();
		}
	}
}
