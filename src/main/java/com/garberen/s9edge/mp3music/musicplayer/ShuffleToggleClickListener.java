/*
 * Shuffle button handler. It flips the boolean "shuffle" key in the shuffle preference file, which
 * defaults to false, and swaps the button icon to match. NextClickListener reads the same key when
 * skipping forward.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class ShuffleToggleClickListener implements android.view.View.OnClickListener {

    final SongActLib activity;

    ShuffleToggleClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        final SharedPreferences editor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        final boolean shuffle = editor.getBoolean("shuffle", false);
        // Both branches write with commit, which is synchronous, so the new value is stored before
        // this click returns. The icon is changed on the same click either way.
        if (shuffle) {
            final SharedPreferences shuffleEditor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            final SharedPreferences.Editor sEditor = shuffleEditor.edit();
            sEditor.putBoolean("shuffle", false);
            SongActLib.shuffleButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shuffle_off));
            sEditor.commit();
        } else {

            final SharedPreferences shuffleEditor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            final SharedPreferences.Editor sEditor = shuffleEditor.edit();
            sEditor.putBoolean("shuffle", true);
            sEditor.commit();
            SongActLib.shuffleButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shuffle_on));
        }
    }
}
