/*
 * Seeks the shared player only when the user releases the seek bar; progress changes and the start
 * of a drag are ignored, so each drag produces a single seek.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.widget.SeekBar;

class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener
{
	final YouTubeService	service;
	
	SeekBarChangeListener(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
	}
	
	public void onStartTrackingTouch(final SeekBar seekBar) {
	}
	
	public void onStopTrackingTouch(final SeekBar seekBar) {
		try {
			YouTubeService.youtubePlayer.seekTo(seekBar.getProgress(), true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
