/*
 * Handles the light-theme choice in the theme dialog by storing false under "dark" in the DARK
 * preferences and then calling the welcome activity's continueToMain.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class LightThemeClickListener implements View.OnClickListener {
    final ThemeDialog themeDialog;

    LightThemeClickListener(ThemeDialog themeDialog) {
        this.themeDialog = themeDialog;
    }

    public void onClick(View v) {
        SharedPreferences sharedPreferences = themeDialog.welcomeActivity.getSharedPreferences("DARK", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("dark", false);
        // commit() writes synchronously, so the flag is stored before the activity moves on.
        editor.commit();
        themeDialog.welcomeActivity.continueToMain();
    }
}
