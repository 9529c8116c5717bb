/*
 * Runs when the player view reports it is ready, as set up in YouTubeService.initPlayerView. It
 * flags the service ready, hides the spinner, loads and plays yt.videoId, starts position updates
 * and requests a cover image through ImageLoader using yt.countryKey as the URI.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class PlayerReadyRunnable implements Runnable {

    final YouTubeService yt;
    final ProgressBar progressBar;

    PlayerReadyRunnable(YouTubeService yt, ProgressBar progressBar) {
        this.yt = yt;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        yt.isPlayerReady = true;
        // Makes the next showNotification display the pause button once, whatever isPaused says.
        yt.showPauseOnNotify = true;
        progressBar.setVisibility(View.GONE);
        YouTubeService.youtubePlayer.prepare();
        YouTubeService.youtubePlayer.loadVideo(yt.videoId);
        YouTubeService.youtubePlayer.play();
        // Set false right after play() because the button logic shows the pause button
        // when isPaused is false.
        YoutubeUtils.isPaused = false;

        if(YoutubeUtils.isAdEnabled) {

        }

        // The first update comes one second after play; PreviousClickListener removes this
        // runnable before switching videos.
        yt.handler.postDelayed(yt.positionUpdater,1000);

        ImageLoader.getInstance().loadImage(yt.countryKey,new CoverLoadListener(this));
    }
}
