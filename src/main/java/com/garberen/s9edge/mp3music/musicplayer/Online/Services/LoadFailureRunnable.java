/*
 * Gives up on a video whose player never became ready. When run, if isPlayerReady is still false,
 * it shows a failure toast, removes the floating player window, destroys the shared youtubePlayer
 * and stops YouTubeService; otherwise it does nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

class LoadFailureRunnable implements Runnable
{
	final YouTubeService	service;
	
	LoadFailureRunnable(final YouTubeService service) {
		super();
		this.service = service;
	}
	
	@Override
	public void run() {
		if (!this.service.isPlayerReady) {
			Toast.makeText(this.service, R.string.couldnt_load_video, Toast.LENGTH_LONG).show();
            if (this.service.playerLayout != null) {
                final WindowManager wm = (WindowManager)this.service.getSystemService(Context.WINDOW_SERVICE);
                wm.removeView(this.service.playerLayout);
                // Clearing playerLayout marks the window as removed, so a later run skips
                // removeView.
                this.service.playerLayout = null;
            }
            if (YouTubeService.youtubePlayer != null) {
                YouTubeService.youtubePlayer.destroy();
            }
			this.service.stopService(new Intent(this.service, YouTubeService.class));
		}
	}
}
