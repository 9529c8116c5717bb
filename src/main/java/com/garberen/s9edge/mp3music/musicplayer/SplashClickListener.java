/*
 * Flips the stored "splash" flag on each click and commits it. The switch view is not touched
 * here.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class SplashClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SplashClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = this.activity.getSharedPreferences("splash", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences currentPrefs = this.activity.getSharedPreferences("splash", Context.MODE_PRIVATE);
        // Unlike the other toggles, a missing key reads as true here, so the first click turns
        // splash off.
        boolean enabled = currentPrefs.getBoolean("splash", true);
        // Each branch commits on its own, so every click writes exactly one new value.
        if(enabled) {

            editor.putBoolean("splash", false);
            editor.commit();
        } else {
            editor.putBoolean("splash", true);
            editor.commit();
        }

    }
}
