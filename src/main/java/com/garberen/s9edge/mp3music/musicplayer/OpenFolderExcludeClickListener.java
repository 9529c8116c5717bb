/*
 * Starts FolderExcludeActivity from the settings screen on click, using an explicit intent with no
 * extras.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.View;

class OpenFolderExcludeClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenFolderExcludeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, FolderExcludeActivity.class);
        // It is started without a request code, so no result comes back here.
        this.activity.startActivity(intent);
    }
}
