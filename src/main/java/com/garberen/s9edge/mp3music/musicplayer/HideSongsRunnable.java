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
        // The slide-out keeps its end state, and a hidden view with an animation still takes
        // touches, so the animation goes with it.
        activity.songsLayout.clearAnimation();
        activity.songsLayout.setVisibility(View.GONE);
    }
}
