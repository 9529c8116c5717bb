/*
 * Dialog click handler that ends the video screen by calling finish on its activity for every
 * button.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final VideoAct activity;

    FinishOnClickListener( VideoAct activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.finish();
    }
}
