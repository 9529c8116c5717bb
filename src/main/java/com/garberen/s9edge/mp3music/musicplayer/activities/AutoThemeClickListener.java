/*
 * Handles the automatic-theme choice in the theme dialog. It records in the AUTO_SW preferences
 * that automatic mode is on, then sets the DARK preference from the current hour. Finally it
 * closes the dialog and lets the welcome activity move on to its main screen.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Calendar;

class AutoThemeClickListener implements View.OnClickListener {
    final ThemeDialog themeDialog;

    AutoThemeClickListener(ThemeDialog themeDialog) {
        this.themeDialog = themeDialog;
    }

    public void onClick(View v) {
        SharedPreferences sharedPreferences = themeDialog.welcomeActivity.getSharedPreferences("AUTO_SW", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("auto", true);
        // commit() writes synchronously, so both flags are stored before continueToMain runs.
        editor.commit();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 6 through 19 inclusive count as day. At 19:45 the hour is 19 and the light theme
        // is stored, while at 20:00 or 05:59 the dark flag is set to true.
        if (hour <= 19 && hour >= 6) {
            SharedPreferences sharedPreferences2 = themeDialog.welcomeActivity.getSharedPreferences("DARK", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putBoolean("dark", false);
            editor2.commit();
        } else {
            SharedPreferences sharedPreferences2 = themeDialog.welcomeActivity.getSharedPreferences("DARK", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = sharedPreferences2.edit();
            editor2.putBoolean("dark", true);
            editor2.commit();
        }
        themeDialog.dismiss();
        themeDialog.welcomeActivity.continueToMain();
    }
}
