/*
 * Plays the next song when Hadu's control is tapped: it reads the saved play mode, shuffle flag
 * and repeat setting from shared preferences and passes them to PlaybackControls.playNext.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class HaduNextClickListener implements View.OnClickListener {
    final Hadu hadu;

     HaduNextClickListener( Hadu hadu) {
        this.hadu = hadu;
    }

    public void onClick(View v) {
        // The mode is stored in the static Hadu.playMode, shared with other code; a missing
        // "status" reads as 0.
        Hadu.playMode = this.hadu.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        SharedPreferences prefs = this.hadu.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        if (prefs.getBoolean("shuffle", false)) {
            // While shuffle is stored, mode 11 replaces the saved status.
            Hadu.playMode = 11;
        }
        boolean isShuffled = prefs.getBoolean("shuffle", false);
        prefs = this.hadu.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // A missing setting reads as "off".
        String isRepeated = prefs.getString("repeat", "off");
        if (isRepeated.equals("on")) {
            isRepeated = prefs.getString("repeat", "off");
        } else if (isRepeated.equals("one")) {
            isRepeated = prefs.getString("repeat", "off");
        } else if (!isRepeated.equals("off")) {
            isRepeated = prefs.getString("repeat", "off");
        }
        PlaybackControls.playNext(this.hadu.getApplicationContext(), Hadu.playMode, isShuffled, isRepeated);
    }
}
