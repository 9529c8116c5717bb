/*
 * Dialog button handler that saves the excluded folders through the activity and then closes it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ExcludeConfirmListener implements DialogInterface.OnClickListener {

    final FolderExcludeActivity activity;

    ExcludeConfirmListener(FolderExcludeActivity excludeActivity) {
        activity = excludeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The save runs before finish(), so the folders are written while the activity is still
        // open.
        activity.saveExcludedFolders();
        activity.finish();
    }
}
