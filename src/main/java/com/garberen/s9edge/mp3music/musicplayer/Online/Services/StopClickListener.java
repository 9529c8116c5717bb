/*
 * Closes the floating player on a click: it removes the player window, destroys the player view
 * and stops YouTubeService.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Services;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;

class StopClickListener implements View.OnClickListener {

    final YouTubeService yt;

    StopClickListener(YouTubeService yt) {
        this.yt = yt;
    }

    @Override
    public void onClick(View view) {
        if( yt.playerLayout != null)
        {
            ((WindowManager) yt.getSystemService(Context.WINDOW_SERVICE)).removeView(yt.playerLayout);
            // Clearing the field makes onDestroy skip a second removeView, which would throw for a
            // view no longer attached.
            yt.playerLayout = null;
        }

        if(YouTubeService.youtubePlayer != null)
            YouTubeService.youtubePlayer.destroy();
        // Stopping the started service leads to its onDestroy, which unregisters the receivers.
        yt.stopService(new Intent(yt,YouTubeService.class));

        if(YoutubeUtils.isAdEnabled) {

        }
    }
}
