package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Posted by SendTransferListener once the key is made: hides the song list after it has slid out.
 */
class RewardClickListener implements Runnable {
    final SendTransferListener listener;

    RewardClickListener(SendTransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.songsLayout.clearAnimation();
        listener.activity.songsLayout.setVisibility(View.GONE);
    }
}
