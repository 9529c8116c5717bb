/*
 * Colors both buttons of the tag-editing prompt orange once the dialog is on screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class DialogButtonColorListener2 implements DialogInterface.OnShowListener {
    final AlertDialog dialog;
    final VideoToAudioClickListener owner;

    DialogButtonColorListener2(VideoToAudioClickListener videoToAudioClickListener, AlertDialog alertDialog) {
        this.owner = videoToAudioClickListener;
        this.dialog = alertDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public void onShow(DialogInterface dialogInterface) {
        // -2 is BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE, so both buttons get the same orange
        // from the owner's activity resources.
        this.dialog.getButton(-2).setTextColor(this.owner.activity.getResources().getColor(R.color.orange));
        this.dialog.getButton(-1).setTextColor(this.owner.activity.getResources().getColor(R.color.orange));
    }
}
