/*
 * Skip-forward handler. It reads the saved shuffle flag and repeat mode from their own preference
 * files. It passes them, with the current playlist type, to PlaybackControls.playNext.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class NextClickListener implements android.view.View.OnClickListener {

    final SongActLib activity;

    NextClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        SharedPreferences shuffleEditor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        final boolean isShuffled = shuffleEditor.getBoolean("shuffle", false);

        final SharedPreferences editor = this.activity.getSharedPreferences("repeat", Context.MODE_PRIVATE);

        // repeat defaults to "off" when it was never saved. Each branch below reads the same key
        // again, so newMode always equals mode.
        String mode = editor.getString("repeat", "off");

        String newMode = "";

        if (mode.equals("on")) {
            newMode = editor.getString("repeat", "off");
        } else if (mode.equals("one")) {
            newMode = editor.getString("repeat", "off");
        } else {
            newMode = editor.getString("repeat", "off");
        }

        PlaybackControls.playNext(this.activity.getApplicationContext(), SongActLib.playlistType, isShuffled, newMode);
    }

}
