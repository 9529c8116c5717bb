package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Goes to the next track on click, passing the playback source, a shuffle flag and the repeat
 * setting. Shuffle on gives source 11. Otherwise the source is the saved "status", default 0.
 */
class PlaybackStartClickListener implements View.OnClickListener {
    final HaduKelsa activity;

    PlaybackStartClickListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isShuffled;
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            isShuffled = true;
            HaduKelsa.playbackSource = 11;
        } else {
            HaduKelsa.playbackSource = HaduKelsa.prefs.getInt("status", 0);
            isShuffled = false;
        }
        String repeatSetting;
        // Every branch takes the stored value, so repeatSetting is "on", "one" or whatever else is
        // stored, and "off" when unset.
        SharedPreferences rprefs = activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        if (rprefs.getString("repeat", "off").equals("on")) {
            repeatSetting = rprefs.getString("repeat", "off");
        } else if (rprefs.getString("repeat", "off").equals("one")) {
            repeatSetting = rprefs.getString("repeat", "off");
        } else {
            repeatSetting = rprefs.getString("repeat", "off");
        }
        PlaybackControls.playNext(activity.getApplicationContext(), HaduKelsa.playbackSource, isShuffled, repeatSetting);
    }
}
