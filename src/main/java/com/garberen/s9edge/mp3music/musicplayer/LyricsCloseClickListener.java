package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Hides the lyrics panel and the no-lyrics notice together, so neither stays on screen.
 */
class LyricsCloseClickListener implements View.OnClickListener {
    final HaduKelsa activity;

    LyricsCloseClickListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.lyricsLayout.setVisibility(View.GONE);
        activity.noLyricsLayout.setVisibility(View.GONE);
    }
}
