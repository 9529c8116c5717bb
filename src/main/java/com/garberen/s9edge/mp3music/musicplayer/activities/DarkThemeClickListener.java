/*
 * Handles the dark-theme choice in the theme dialog by storing true under "dark" in the DARK
 * preferences, then closes the dialog and hands control to the welcome activity.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class DarkThemeClickListener implements View.OnClickListener {
    final ThemeDialog themeDialog;

    DarkThemeClickListener(ThemeDialog themeDialog) {
        this.themeDialog = themeDialog;
    }

    public void onClick(View v) {
        SharedPreferences sharedPreferences = themeDialog.welcomeActivity.getSharedPreferences("DARK", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("dark", true);
        // commit() writes synchronously, so the flag is stored before continueToMain is called.
        editor.commit();
        themeDialog.dismiss();
        themeDialog.welcomeActivity.continueToMain();
    }
}
