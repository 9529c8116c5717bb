/*
 * Handles play/pause broadcasts. An intent with action YoutubeUtils.playPauseAction and a status
 * extra pauses the shared player when status is "pause" and plays it for any other value, setting
 * YoutubeUtils.isPaused and the buttons to match.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class PlayStatusReceiver extends BroadcastReceiver
{
	final YouTubeService	service;
	
	PlayStatusReceiver(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onReceive(final Context context, final Intent intent) {
		Log.d("HERE", intent.getAction());
		// Intents without the status extra are ignored. The notification is refreshed even when
		// pause or play throws, because showNotification sits outside both try blocks.
		if (intent.getAction().equals(YoutubeUtils.playPauseAction) && intent.hasExtra("status")) {
			if (intent.getStringExtra("status").equals("pause")) {
				try {
					YouTubeService.youtubePlayer.pause();
					YoutubeUtils.isPaused = true;
					YouTubeService.updatePlayPauseButtons();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				try {
					YouTubeService.youtubePlayer.play();
					YoutubeUtils.isPaused = false;
					YouTubeService.updatePlayPauseButtons();
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			this.service.showNotification();
		}
	}
}
