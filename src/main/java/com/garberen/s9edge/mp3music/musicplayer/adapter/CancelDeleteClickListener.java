/*
 * Handles the Cancel button of the delete-song confirmation dialog; its click does nothing, and
 * the dialog closes by itself once a button is pressed.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.DialogInterface;

class CancelDeleteClickListener implements DialogInterface.OnClickListener {
    final OptionsMenuClickListener parent;

    CancelDeleteClickListener(OptionsMenuClickListener optionsMenuClickListener) {
        this.parent = optionsMenuClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
