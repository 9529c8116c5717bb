/*
 * Dialog click handler that keeps the AlbumAddDialogListener it is built with and does nothing
 * when a dialog button is pressed.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final AlbumAddDialogListener dialog;

    EmptyDialogClickListener(AlbumAddDialogListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
