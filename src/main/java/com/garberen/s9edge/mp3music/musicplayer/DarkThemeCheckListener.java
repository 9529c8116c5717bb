/*
 * On each toggle of the switch, stores "dark" in "DARK" as the opposite of the checked state. It
 * then applies the theme and sets SettingsActivity.openMainOnBack.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class DarkThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    DarkThemeCheckListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SharedPreferences prefs = this.activity.getSharedPreferences("DARK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A checked switch means dark is off: checked stores false, unchecked stores true.
        if(isChecked) {
            editor.putBoolean("dark", false);
        } else {
            editor.putBoolean("dark", true);
        }

        editor.commit();
        // The theme is applied only after the new value has been committed.
        this.activity.applyTheme();
        // The flag is static, so it outlives this listener and any SettingsActivity code can see
        // it.
        SettingsActivity.openMainOnBack = true;
    }
}
