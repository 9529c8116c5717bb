package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.Toast;

/**
 * Starts a lyrics lookup for the current song. It toasts and stops when no song is selected or the
 * network is unavailable. Otherwise it shows the lyrics panel, hides the no-lyrics notice and runs
 * LyricsFetchTask.
 */
class LyricsClickListener implements View.OnClickListener {
    final HaduKelsa activity;

    LyricsClickListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check comes first because LyricsFetchTask reads currentSong.
        if (HaduKelsa.currentSong == null) {
            Toast.makeText(activity, "No song is selected", Toast.LENGTH_LONG).show();
        } else if (!activity.isNetworkAvailable()) {
            Toast.makeText(activity, "Internet connection is required to show the lyrics", Toast.LENGTH_LONG).show();
        } else {
            activity.lyricsLayout.setVisibility(View.VISIBLE);
            activity.noLyricsLayout.setVisibility(View.GONE);
            new LyricsFetchTask(activity).execute();
        }
    }
}
