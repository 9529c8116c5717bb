package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.ThemeActivity;

/**
 * Opens the main-screen themes (ThemeActivity "type" 1) for the result code 100 that MainActivity
 * applies, and closes the settings dialog.
 */
class ShowMainThemesListener implements View.OnClickListener {
    final EdgeSettingsDialog dialog;

    ShowMainThemesListener(EdgeSettingsDialog edgeSettingsDialog) {
        this.dialog = edgeSettingsDialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.dialog.activity, ThemeActivity.class);
        intent.putExtra("type", 1);
        this.dialog.activity.startActivityForResult(intent, 100);
        this.dialog.dismiss();
    }
}
