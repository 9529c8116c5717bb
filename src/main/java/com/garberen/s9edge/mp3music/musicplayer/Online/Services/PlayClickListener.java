package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

/**
 * Pauses playback. Setting isPaused also stops ProgressUpdateRunnable from advancing the seek bar.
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
			YoutubeUtils.isPaused = true;
			this.service.showNotification();
			YouTubeService.updatePlayPauseButtons();
		}
		catch (Exception e) {
			// If pause throws, the flag and the buttons stay unchanged.
			e.printStackTrace();
		}
	}
}
