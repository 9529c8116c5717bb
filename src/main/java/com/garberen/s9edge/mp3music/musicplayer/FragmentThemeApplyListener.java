/*
 * Saves the now-playing layout picked in ThemeActivity under the "fragment" key of the "themes"
 * preferences and confirms with a toast. currentTheme must already hold a layout id, set by
 * NextThemeListener or PreviousThemeListener. When a gated layout is locked, an AlertDialog opens
 * instead; its Fragment* listeners each get this object to reach the activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class FragmentThemeApplyListener implements View.OnClickListener {

    final ThemeActivity activity;


    FragmentThemeApplyListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any value other than the second and third layouts is saved directly. Those two are saved
        // only while AppState.nowThemesUnlocked is set; otherwise the locked dialog opens.
        if (this.activity.currentTheme != R.layout.fragment_second_now_playing
                && this.activity.currentTheme != R.layout.fragment_third_now_playing) {
            // Mode 0 is Context.MODE_PRIVATE; "fragment" sits beside the "theme" key that
            // ThemeApplyListener writes.
            android.content.SharedPreferences.Editor editor = this.activity
                    .getSharedPreferences("themes", 0).edit();
            editor.putInt("fragment", this.activity.currentTheme);
            // commit writes synchronously, so the value is stored before the toast shows.
            editor.commit();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast toast = Toast.makeText(this.activity, R.string.now_playing_theme_changed, 1);
            toast.show();
        } else if (AppState.nowThemesUnlocked) {
            android.content.SharedPreferences.Editor editor = this.activity.getSharedPreferences("themes", 0).edit();
            editor.putInt("fragment", this.activity.currentTheme);
            editor.commit();
            Toast toast = Toast.makeText(this.activity, R.string.now_playing_theme_changed, 1);
            toast.show();
        } else {
            // Nothing is saved on this path: "later" does nothing and "unlock" opens
            // PurchaseActivity.
            AlertDialog dialog = (new AlertDialog.Builder(this.activity))
                    .setTitle(this.activity.getString(R.string.locked))
                    .setMessage(this.activity.getString(R.string.this_theme_is_locked))
                    .setNegativeButton(this.activity.getString(R.string.later), new FragmentLaterClickListener(this))
                    .setPositiveButton(this.activity.getString(R.string.unlock), new FragmentUnlockClickListener(this))
                    .create();

            // The button colors are set once the dialog is showing.
            dialog.setOnShowListener(new FragmentDialogShowListener(this, dialog));
            dialog.show();
        }

    }
}
