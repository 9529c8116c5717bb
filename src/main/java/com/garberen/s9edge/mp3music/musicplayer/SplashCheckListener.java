/*
 * Copies the switch state straight into "splash" in the "splash" preferences file on each change:
 * checked writes true, unchecked writes false.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class SplashCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    SplashCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences prefs = this.activity.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Both branches commit synchronously, so the value is on disk before the callback returns.
        if(isChecked) {
            editor.putBoolean("splash", true);
            editor.commit();
        } else {
            editor.putBoolean("splash", false);
            editor.commit();
        }

    }
}
