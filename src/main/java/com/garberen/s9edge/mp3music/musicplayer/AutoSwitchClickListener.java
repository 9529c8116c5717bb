/*
 * Toggles a stored boolean on each click by reading its current value and committing the opposite.
 * Nothing on screen is changed here.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Flips the "auto" flag in AUTO_SW. A missing key is read as false.
 */
class AutoSwitchClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    AutoSwitchClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = this.activity.getSharedPreferences("AUTO_SW", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This second handle names the same file the editor writes to, so the value read is the
        // one about to be replaced.
        SharedPreferences currentPrefs = this.activity.getSharedPreferences("AUTO_SW", Context.MODE_PRIVATE);
        boolean enabled = currentPrefs.getBoolean("auto", false);
        if(enabled) {
            editor.putBoolean("auto", false);
        } else {
            editor.putBoolean("auto", true);
        }

        // commit() writes synchronously, so the next click sees the flipped value: false becomes
        // true, then true becomes false.
        editor.commit();
    }
}
