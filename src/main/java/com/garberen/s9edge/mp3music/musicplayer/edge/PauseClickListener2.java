/*
 * Pause button handler. It asks PlaybackControls to pause through the controller's static context,
 * then shows play and hides pause directly, without consulting AppState.isShuffled.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class PauseClickListener2 implements View.OnClickListener {

    final EdgePanelController panel;

    PauseClickListener2(EdgePanelController panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        PlaybackControls.pause(EdgePanelController.context);
        EdgePanelController.playButton.setVisibility(View.VISIBLE);
        EdgePanelController.pauseButton.setVisibility(View.GONE);
    }
}
