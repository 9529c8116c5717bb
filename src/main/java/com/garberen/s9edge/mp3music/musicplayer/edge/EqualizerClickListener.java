/*
 * Launches EqualizerActivity through MusicPanel's static context; unlike the song actions it needs
 * no current song and passes no extras.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EqualizerActivity;

/**
 * Opens the equalizer from the panel, in a new task.
 */
class EqualizerClickListener implements View.OnClickListener {
    final MusicPanel musicPanel;

    EqualizerClickListener(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MusicPanel.context, EqualizerActivity.class);
        // Needed because the panel runs outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MusicPanel.context.startActivity(intent);
    }
}
