/*
 * Reacts to YoutubeUtils.updateButtonAction broadcasts by refreshing the play/pause buttons. When
 * the intent also carries an "end" extra, it resets the seek bar, time label and position updater,
 * moves YoutubeUtils.currentIndex through videoHistory with wrap-around, and loads the chosen id
 * into the player view. It then fetches that video's details and refreshes the notification.
 * "previous" steps back; "next" and any other value step forward.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class PlaybackActionReceiver extends BroadcastReceiver
{
	final YouTubeService	service;
	
	PlaybackActionReceiver(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onReceive(final Context context, final Intent intent) {
		if (intent.getAction().equals(YoutubeUtils.updateButtonAction)) {
			Log.d("Coming", "In Reciever");
			YouTubeService.updatePlayPauseButtons();
			// Without the end extra, only the buttons are updated and the index and seek bar are
			// left alone.
			if (intent.hasExtra("end")) {
				this.service.seekBar.setProgress(0);
				this.service.currentTimeView.setText("00:00");
				this.service.handler.removeCallbacks(this.service.positionUpdater);
				if ("next".equals(intent.getStringExtra("end"))) {
					this.service.seekBar.setProgress(0);
					this.service.currentTimeView.setText("00:00");
					this.service.handler.removeCallbacks(this.service.positionUpdater);
					YoutubeUtils.currentIndex++;
					if (YoutubeUtils.currentIndex > YoutubeUtils.videoHistory.size() - 1) {
						YoutubeUtils.currentIndex = 0;
					}
					this.service.videoId = YoutubeUtils.videoHistory.get(YoutubeUtils.currentIndex);
					this.service.initPlayerView(this.service.playerLayout);
				}
				else if ("previous".equals(intent.getStringExtra("end"))) {
					// Wraps backward: with 4 entries, index 0 becomes -1 and is set to 3, the last
					// entry.
					--YoutubeUtils.currentIndex;
					if (YoutubeUtils.currentIndex < 0) {
						YoutubeUtils.currentIndex = YoutubeUtils.videoHistory.size() - 1;
					}
					this.service.videoId = YoutubeUtils.videoHistory.get(YoutubeUtils.currentIndex);
					this.service.initPlayerView(this.service.playerLayout);
					this.service.seekBar.setProgress(0);
					this.service.currentTimeView.setText("00:00");
					this.service.handler.removeCallbacks(this.service.positionUpdater);
				}
				else {
					YoutubeUtils.currentIndex++;
					if (YoutubeUtils.currentIndex > YoutubeUtils.videoHistory.size() - 1) {
						YoutubeUtils.currentIndex = 0;
					}
					this.service.videoId = YoutubeUtils.videoHistory.get(YoutubeUtils.currentIndex);
					this.service.initPlayerView(this.service.playerLayout);
				}
				// Runs after videoId has been set by whichever branch was taken.
				this.service.fetchVideoDetails();
				this.service.showNotification();
			}
		}
	}
}
