package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Opens the sliding menu, passing 0 to openMenu.
 */
class PlaylistClickListener implements View.OnClickListener {
    final HaduKelsa activity;

    PlaylistClickListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingMenu.openMenu(0);
    }
}
