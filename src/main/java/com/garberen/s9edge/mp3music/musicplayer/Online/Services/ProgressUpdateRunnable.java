/*
 * Ticks the seek bar once per second. Unless YoutubeUtils.isPaused is set, it adds one second of
 * progress and shows it converted to milliseconds, then reposts itself 1000 ms later.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class ProgressUpdateRunnable implements Runnable
{
	final YouTubeService	service;
	
	ProgressUpdateRunnable(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void run() {
		try {
			if (!YoutubeUtils.isPaused) {
				this.service.seekBar.setProgress(1 + this.service.seekBar.getProgress());
				this.service.currentTimeView.setText(YoutubeUtils.formatTime(1000 * this.service.seekBar.getProgress()));
			}
			// Reposting also happens while paused, so the loop keeps going until the callbacks are
			// removed; an exception skips the repost and ends it.
			this.service.handler.postDelayed(this.service.positionUpdater, 1000L);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
