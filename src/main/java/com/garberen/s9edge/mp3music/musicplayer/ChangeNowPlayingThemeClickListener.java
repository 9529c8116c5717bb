package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.View;

/**
 * Opens the theme picker on the now-playing layouts (any "type" other than 1), for the result
 * code 100 that a theme change reports.
 */
class ChangeNowPlayingThemeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ChangeNowPlayingThemeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ThemeActivity.class);
        intent.putExtra("type", 2);
        this.activity.startActivityForResult(intent, 100);
    }
}
