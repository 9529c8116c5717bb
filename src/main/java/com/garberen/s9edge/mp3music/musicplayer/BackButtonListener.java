package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * The screen's back arrow: does what the back key does (closes the song list, else the screen).
 */
class BackButtonListener implements View.OnClickListener {
    final QuickShareActivity activity;

    BackButtonListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
