/*
 * Saves the excluded folders when the attached view is clicked, leaving the folder-exclusion
 * activity open.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ExcludeSaveListener implements View.OnClickListener {

    final FolderExcludeActivity activity;

    ExcludeSaveListener(FolderExcludeActivity excludeActivity) {
        activity = excludeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.saveExcludedFolders();
    }
}
