/*
 * Button handler for the add-to-playlist dialog that does nothing itself, because an AlertDialog
 * dismisses on a button click by default.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final AddToPlaylistClickListener host;

    DialogDismissListener(AddToPlaylistClickListener listener) {
        this.host = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
