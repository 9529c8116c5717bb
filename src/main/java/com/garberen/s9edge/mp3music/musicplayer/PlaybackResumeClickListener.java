package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.view.View;

/**
 * Goes to the previous track on click. The source is 11 when the shuffle preference is on, the
 * same code ShuffleClickListener2 stores as status. Otherwise it is the saved "status" from
 * HaduKelsa.prefs, default 0.
 */
class PlaybackResumeClickListener implements View.OnClickListener {
    final HaduKelsa activity;

    PlaybackResumeClickListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            HaduKelsa.playbackSource = 11;
        } else {
            HaduKelsa.playbackSource = HaduKelsa.prefs.getInt("status", 0);
        }
        PlaybackControls.playPrevious(activity.getApplicationContext(), HaduKelsa.playbackSource);
    }
}
