/*
 * Applies the background picked in ThemeActivity. An accepted theme has its drawable id stored
 * under "theme" in the "themes" preferences, is pushed to MainActivity.setThemeBackground and then
 * the activity closes. A refused theme opens a locked AlertDialog whose Theme* listeners get this
 * object to reach the activity. currentTheme must already hold a drawable id set by one of the
 * theme listeners.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

class ThemeApplyListener implements View.OnClickListener {

    final ThemeActivity activity;


    ThemeApplyListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The two early breaks leave this block after an accepted theme, so the dialog code below
        // never runs for it.
        label145:
        {
            // While AppState.isPlaying is set, any theme is applied. Otherwise only default and
            // light are applied, and other themes open the locked dialog.
            if (AppState.isPlaying) {
                // Mode 0 is MODE_PRIVATE; commit stores the value synchronously, before the
                // activity finishes.
                android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("themes", 0).edit();
                editor.putInt("theme", this.activity.currentTheme);
                editor.commit();

                try {
                    // Any exception from setThemeBackground is printed and caught, so the save
                    // stays and finish still runs.
                    MainActivity.setThemeBackground(this.activity.currentTheme);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Closing returns to the previous screen, which shows the theme now stored.
                this.activity.finish();
            } else {
                // Example: with isPlaying false, main_theme_default is saved here and
                // main_theme_sky reaches the dialog.
                if (this.activity.currentTheme == R.drawable.main_theme_default) {
                    android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("themes", 0).edit();
                    editor.putInt("theme", this.activity.currentTheme);
                    editor.commit();

                    try {
                        MainActivity.setThemeBackground(this.activity.currentTheme);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.activity.finish();
                    break label145;
                }

                // Light is the other theme accepted without isPlaying; its steps match the default
                // branch.
                if (this.activity.currentTheme == R.drawable.main_theme_light) {
                    android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("themes", 0).edit();
                    editor.putInt("theme", this.activity.currentTheme);
                    editor.commit();

                    try {
                        MainActivity.setThemeBackground(this.activity.currentTheme);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.activity.finish();
                    break label145;
                }

                // Gradient themes stay locked until purchased
                AlertDialog dialog = (new AlertDialog.Builder(this.activity))
                        .setTitle(this.activity.getString(R.string.locked))
                        .setMessage(this.activity.getString(R.string.purchse_gradient_themes_to_unlock))
                        .setNegativeButton(this.activity.getString(R.string.later), new ThemeLaterClickListener(this))
                        .setPositiveButton(this.activity.getString(R.string.unlock), new ThemeUnlockClickListener(this))
                        .create();

                // Nothing is saved when the dialog shows: "later" does nothing and "unlock" opens
                // PurchaseActivity.
                dialog.setOnShowListener(new ThemeDialogShowListener(this, dialog));
                dialog.show();
            }
        }

    }
}
