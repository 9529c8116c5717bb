/*
 * Next-track handler: it rebuilds the play mode from the saved "noti" status, forcing 11 when
 * shuffle is stored. It then reads the "repeat" preference and passes the mode, the shuffle flag
 * and the repeat value to PlaybackControls.playNext.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class RepeatModeClickListener implements View.OnClickListener {
    final Hadu activity;

    RepeatModeClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Hadu.playMode = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        boolean shuffle = false;
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            Hadu.playMode = 11;
            shuffle = true;
        }
        String repeatMode;
        SharedPreferences repeat = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Every branch assigns the same stored string, so repeatMode is whatever "repeat" holds,
        // and "off" when nothing is stored.
        if (repeat.getString("repeat", "off").equals("on")) {
            repeatMode = repeat.getString("repeat", "off");
        } else if (repeat.getString("repeat", "off").equals("one")) {
            repeatMode = repeat.getString("repeat", "off");
        } else {
            repeatMode = repeat.getString("repeat", "off");
        }
        PlaybackControls.playNext(activity.getApplicationContext(), Hadu.playMode, shuffle, repeatMode);
    }
}
