/*
 * Opens a new ThemeSelectorDialog over the settings screen on each click.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Bundle;
import android.view.View;
import com.garberen.s9edge.mp3music.musicplayer.edge.ThemeSelectorDialog;

class NewFeatureClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    NewFeatureClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("full_text", "new feature");
        } catch (Exception e) {
        }

        // The dialog is shown after the try block, whatever happens inside it.
        new ThemeSelectorDialog(this.activity).show();
    }
}
