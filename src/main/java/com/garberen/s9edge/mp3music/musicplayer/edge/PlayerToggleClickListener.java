/*
 * Pauses playback through PlaybackControls on tap, then shows the play button and hides the pause
 * button. It does this without checking whether anything was playing.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.util.Log;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class PlayerToggleClickListener implements View.OnClickListener {

    final PlayerController host;

    PlayerToggleClickListener(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void onClick(View view) {
        PlaybackControls.pause(host.context);
        Log.d("here", "Here");
        host.playButton.setVisibility(View.VISIBLE);
        host.pauseButton.setVisibility(View.GONE);
    }
}
