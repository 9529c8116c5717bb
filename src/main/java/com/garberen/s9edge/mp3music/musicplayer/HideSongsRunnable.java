package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Runs after the song list has slid out and hides it.
 */
class HideSongsRunnable implements Runnable {
    final QuickShareActivity activity;

    HideSongsRunnable(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.songsLayout.setVisibility(View.GONE);
    }
}
