/*
 * Closes the FolderActivity by calling finish() on it when the attached view is clicked.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class FolderBackListener implements View.OnClickListener {

    final FolderActivity activity;

    FolderBackListener(FolderActivity folderActivity) {
        activity = folderActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
