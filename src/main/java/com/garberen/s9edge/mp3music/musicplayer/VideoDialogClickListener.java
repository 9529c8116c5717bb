/*
 * Dialog button handler that calls the video screen's onAdReady whichever button of the dialog is
 * pressed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class VideoDialogClickListener implements DialogInterface.OnClickListener {
    final VideoAct activity;

    VideoDialogClickListener( VideoAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.onAdReady();
    }
}
