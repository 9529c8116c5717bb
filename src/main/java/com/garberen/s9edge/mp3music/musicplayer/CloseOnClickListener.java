/*
 * Dialog button handler that closes the video screen by finishing its activity, whichever button
 * was pressed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class CloseOnClickListener implements DialogInterface.OnClickListener {
    final VideoAct activity;

    CloseOnClickListener( VideoAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
