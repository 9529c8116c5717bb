/*
 * No-button handler for the alert built by AddSongsClickListener2. It does nothing itself, so the
 * click only dismisses the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final AddSongsClickListener2 addSongsListener;

     CancelClickListener( AddSongsClickListener2 addSongsClickListener2) {
        this.addSongsListener = addSongsClickListener2;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
