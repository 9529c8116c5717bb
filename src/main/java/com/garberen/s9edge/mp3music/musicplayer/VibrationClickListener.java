/*
 * Flips the stored "vi" flag in "VIB" on each click. A missing key reads as false, so the first
 * click turns it on and the next turns it off.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class VibrationClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    VibrationClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = this.activity.getSharedPreferences("VIB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This second handle names the same file the editor writes to, so the flip is based on the
        // value about to be replaced.
        SharedPreferences currentPrefs = this.activity.getSharedPreferences("VIB", Context.MODE_PRIVATE);
        boolean enabled = currentPrefs.getBoolean("vi", false);
        if(enabled) {
            editor.putBoolean("vi", false);
        } else {
            editor.putBoolean("vi", true);
        }

        editor.commit();
    }
}
