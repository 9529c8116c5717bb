/*
 * Dialog button handler that finishes the folder-exclusion activity for whichever button it
 * receives, without calling saveExcludedFolders.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ExcludeCancelListener implements DialogInterface.OnClickListener {

    final FolderExcludeActivity activity;

    ExcludeCancelListener(FolderExcludeActivity excludeActivity) {
        activity = excludeActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
