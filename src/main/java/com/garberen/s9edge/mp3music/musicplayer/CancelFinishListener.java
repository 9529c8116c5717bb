/*
 * Dialog button handler that finishes EditTagActivity whichever button was pressed, since which is
 * ignored.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class CancelFinishListener implements DialogInterface.OnClickListener {
    final EditTagActivity activity;
    CancelFinishListener(EditTagActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
