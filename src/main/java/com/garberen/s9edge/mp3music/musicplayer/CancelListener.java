/*
 * Handles the dialog's negative button by doing nothing. The AlertDialog dismisses itself on a
 * button press, so playQueue stays unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final PlaylistAddClickListener owner;
    CancelListener(PlaylistAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
