/*
 * Dialog button handler whose click does nothing for any button; it only keeps a reference to the
 * EditTagActivity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final EditTagActivity activity;
    NoOpDialogListener(EditTagActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
