/*
 * Pauses playback through PlaybackControls and swaps both control sets to show play instead of
 * pause. It reaches the panel's static buttons through the controller.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.util.Log;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class StopClickListener implements View.OnClickListener {
    private final EdgeMusicPanel controller;
    StopClickListener(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        PlaybackControls.pause(controller.context);
        Log.d("here", "Here");
        // The buttons are set here directly, not from AppState.isShuffled as
        // updatePlayPauseButtons does.
        controller.pauseButton.setVisibility(View.GONE);
        controller.playButton.setVisibility(View.VISIBLE);
        controller.pauseMainButton.setVisibility(View.GONE);
        controller.playMainButton.setVisibility(View.VISIBLE);
    }
}
