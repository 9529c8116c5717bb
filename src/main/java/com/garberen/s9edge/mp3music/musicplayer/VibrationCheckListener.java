/*
 * Writes the switch's checked state to "vi" in the "VIB" preferences file on every change. It
 * commits synchronously, so other readers of "VIB" see the value at once.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class VibrationCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    VibrationCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences prefs = this.activity.getSharedPreferences("VIB", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The stored value always equals isChecked.
        if(isChecked) {
            editor.putBoolean("vi", true);
        } else {
            editor.putBoolean("vi", false);
        }

        editor.commit();
    }
}
