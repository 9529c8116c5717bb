/*
 * Pauses playback from the EdgeMusicPanel and switches both the small and the main button pairs to
 * show play.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

/**
 * Pauses the current song and toggles playback buttons.
 */
class StopClickListener2 implements View.OnClickListener {
    final EdgeMusicPanel screen;

    StopClickListener2(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // The pause command is sent first, and the buttons then change without checking whether
        // the pause took effect.
        com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.pause(EdgeMusicPanel.context);
        EdgeMusicPanel.pauseButton.setVisibility(View.GONE);
        EdgeMusicPanel.playButton.setVisibility(View.VISIBLE);
        EdgeMusicPanel.pauseMainButton.setVisibility(View.GONE);
        EdgeMusicPanel.playMainButton.setVisibility(View.VISIBLE);
    }
}
