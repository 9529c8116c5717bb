/*
 * Resumes playback on click: calls play on the shared player, clears YoutubeUtils.isPaused so the
 * seek bar ticks again, then refreshes the notification and the play/pause buttons.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class PauseClickListener implements View.OnClickListener
{
	final YouTubeService	service;
	
	PauseClickListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onClick(final View view) {
		try {
			YouTubeService.youtubePlayer.play();
			YoutubeUtils.isPaused = false;
			this.service.showNotification();
			YouTubeService.updatePlayPauseButtons();
		}
		catch (Exception e) {
			// If play throws, the flag and the buttons stay unchanged.
			e.printStackTrace();
		}
	}
}
