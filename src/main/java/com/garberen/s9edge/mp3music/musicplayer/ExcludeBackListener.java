/*
 * Closes the folder-exclusion activity by calling finish() on it when the attached view is
 * clicked.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ExcludeBackListener implements View.OnClickListener {

    final FolderExcludeActivity activity;

    ExcludeBackListener(FolderExcludeActivity excludeActivity) {
        activity = excludeActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
