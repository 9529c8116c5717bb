/*
 * Pauses playback and shows the play button in place of pause.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.util.Log;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class PauseClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    PauseClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        PlaybackControls.pause(MusicPanel.context);
        Log.d("here", "Here");
        // The buttons are swapped directly rather than through updatePlayButton, so the result
        // does not depend on AppState.isShuffled.
        MusicPanel.playButton.setVisibility(View.VISIBLE);
        MusicPanel.pauseButton.setVisibility(View.GONE);
    }
}
