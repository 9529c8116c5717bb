/*
 * Handles the previous button on the EdgeMusicPanel. It reads the saved queue type from
 * preferences, replaces it with the shuffled-queue code 11 when shuffle is on, and passes the
 * result to PlaybackControls.playPrevious.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Skips to the previous song. Respects shuffle mode if enabled.
 */
class ShuffleClickListener3 implements View.OnClickListener {
    final EdgeMusicPanel screen;

    ShuffleClickListener3(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences shared = EdgeMusicPanel.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
        int playStatus = shared.getInt("status", 0);
        SharedPreferences shuffle = EdgeMusicPanel.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        boolean shuffleOn = shuffle.getBoolean("shuffle", false);
        // For example, a saved status of 5 becomes 11 when shuffle is on and stays 5 when shuffle
        // is off.
        if (shuffleOn) {
            playStatus = 11;
        }

        com.garberen.s9edge.mp3music.musicplayer.PlaybackControls.playPrevious(EdgeMusicPanel.context, playStatus);
    }
}
