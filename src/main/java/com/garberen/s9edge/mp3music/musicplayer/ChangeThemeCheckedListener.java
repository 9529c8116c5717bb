package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import java.util.Calendar;

/**
 * Keeps "auto" in AUTO_SW equal to the switch. Turning it on picks dark or light from the hour at
 * once, as the app does at start: light from 06:00 through 19:59, dark otherwise.
 */
class ChangeThemeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    ChangeThemeCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("AUTO_SW", Context.MODE_PRIVATE).edit();
        editor.putBoolean("auto", isChecked);
        editor.commit();
        if (isChecked) {
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            boolean dark = !(hour <= 19 && hour >= 6);
            SharedPreferences.Editor darkEditor = this.activity.getSharedPreferences("DARK", Context.MODE_PRIVATE).edit();
            darkEditor.putBoolean("dark", dark);
            darkEditor.commit();
            // The light-theme switch is checked when "dark" is false.
            this.activity.lightThemeSwitch.setChecked(!dark);
            this.activity.applyTheme();
            SettingsActivity.openMainOnBack = true;
        }
    }
}
