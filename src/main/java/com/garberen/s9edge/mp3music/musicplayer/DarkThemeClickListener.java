/*
 * Flips the stored "dark" flag in "DARK" on each click and keeps the light theme switch in step.
 * It then applies the theme and sets SettingsActivity.openMainOnBack.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class DarkThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    DarkThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = this.activity.getSharedPreferences("DARK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        SharedPreferences currentPrefs = this.activity.getSharedPreferences("DARK", Context.MODE_PRIVATE);
        // A missing key reads as false, so the first click turns dark on.
        boolean isDark = currentPrefs.getBoolean("dark", false);
        if(isDark) {
            editor.putBoolean("dark", false);
            // The switch always shows the inverse of "dark": checked when dark is turned off,
            // unchecked when it is turned on.
            this.activity.lightThemeSwitch.setChecked(true);
        } else {
            editor.putBoolean("dark", true);
            this.activity.lightThemeSwitch.setChecked(false);
        }

        editor.commit();
        // applyTheme runs only after commit(), once the new value is written.
        this.activity.applyTheme();
        SettingsActivity.openMainOnBack = true;
    }
}
