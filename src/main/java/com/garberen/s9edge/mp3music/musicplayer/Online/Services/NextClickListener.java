/*
 * Skips to the next entry of the shared video history. It resets the seek bar and time label,
 * stops the position updater, advances YoutubeUtils.currentIndex with wrap-around, loads that id
 * into the player view and then requests its details.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class NextClickListener implements View.OnClickListener
{
	final YouTubeService	service;
	
	NextClickListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onClick(final View view) {
		this.service.seekBar.setProgress(0);
		this.service.currentTimeView.setText("00:00");
		this.service.handler.removeCallbacks(this.service.positionUpdater);
		YoutubeUtils.currentIndex++;
		// Wraps past the end: with 3 entries, index 2 becomes 3 and is reset to 0.
		if (YoutubeUtils.currentIndex > YoutubeUtils.videoHistory.size() - 1) {
			YoutubeUtils.currentIndex = 0;
		}
		this.service.videoId = YoutubeUtils.videoHistory.get(YoutubeUtils.currentIndex);
		this.service.initPlayerView(this.service.playerLayout);
		this.service.fetchVideoDetails();
	}
}
