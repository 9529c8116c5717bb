/*
 * Steps back through YoutubeUtils.videoHistory on a click, then rebuilds the player, resets the
 * seek bar and time text, stops position updates and requests details for the chosen video.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class PreviousClickListener implements View.OnClickListener {

    final YouTubeService yt;

    PreviousClickListener(YouTubeService yt) {
        this.yt = yt;
    }

    @Override
    public void onClick(View view)
    {
        YoutubeUtils.currentIndex--;

        // Wrap around to the last entry of the history
        if(YoutubeUtils.currentIndex < 0 )
            YoutubeUtils.currentIndex = YoutubeUtils.videoHistory.size()-1;

        // With currentIndex 0 and three history entries, the index becomes -1 and wraps to 2, so
        // the last entry plays.
        yt.videoId = YoutubeUtils.videoHistory.get(YoutubeUtils.currentIndex);

        yt.initPlayerView(yt.playerLayout);

        yt.seekBar.setProgress(0);
        yt.currentTimeView.setText("00:00");

        yt.handler.removeCallbacks(yt.positionUpdater);

        yt.fetchVideoDetails();
    }
}
