/*
 * A click handler on the edge settings dialog that opens a ThemeSelectorDialog on the same
 * activity and then dismisses the settings dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.edge.ThemeSelectorDialog;

class ShowEdgeDialogListener implements View.OnClickListener {
    final EdgeSettingsDialog dialog;

    ShowEdgeDialogListener(EdgeSettingsDialog edgeSettingsDialog) {
        this.dialog = edgeSettingsDialog;
    }

    @Override
    public void onClick(View v) {
        // The new dialog is built from the activity, not the settings dialog, so dismissing the
        // settings dialog next does not take it away.
        new ThemeSelectorDialog(this.dialog.activity).show();
        this.dialog.dismiss();
    }
}
