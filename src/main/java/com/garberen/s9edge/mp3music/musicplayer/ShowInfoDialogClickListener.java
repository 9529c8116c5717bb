/*
 * Shows a new HelpMenuDialog over the settings screen on each click.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.HelpMenuDialog;

class ShowInfoDialogClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShowInfoDialogClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new HelpMenuDialog(this.activity).show();
    }
}
