package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Sends the songs (or the playlist) checked in the list.
 */
class SendNowListener implements View.OnClickListener {
    final QuickShareActivity activity;

    SendNowListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendSelected();
    }
}
