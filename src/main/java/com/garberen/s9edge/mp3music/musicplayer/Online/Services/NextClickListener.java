package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.BaseModel;

/**
 * Skips to the next song, wrapping to the first after the last. The songs list must not be empty.
 */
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
		// Stops the updater so the cleared time does not tick during the load.
		this.service.handler.removeCallbacks(this.service.positionUpdater);
		BaseModel.SUID++;
		if (BaseModel.SUID > BaseModel.songs.size() - 1) {
			BaseModel.SUID = 0;
		}
		this.service.videoId = BaseModel.songs.get(BaseModel.SUID);
		this.service.loadVideo(this.service.playerLayout);
		this.service.fetchVideoDetails();
	}
}
