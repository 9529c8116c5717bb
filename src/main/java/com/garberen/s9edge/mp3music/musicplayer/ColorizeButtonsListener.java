/*
 * Runs when the add-songs alert appears and paints its negative and positive buttons sky blue,
 * using the owning listener's activity to reach the resources.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class ColorizeButtonsListener implements DialogInterface.OnShowListener {
    final AddSongsClickListener2 addSongsListener;
    final AlertDialog dialog;

     ColorizeButtonsListener( AddSongsClickListener2 addSongsClickListener2,  AlertDialog alertDialog) {
        this.addSongsListener = addSongsClickListener2;
        this.dialog = alertDialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        // -2 is DialogInterface.BUTTON_NEGATIVE and -1 is BUTTON_POSITIVE; both buttons exist only
        // while the dialog is showing, which is why this runs in onShow.
        this.dialog.getButton(-2).setTextColor(this.addSongsListener.activity.getResources().getColor(R.color.skyBlue));
        this.dialog.getButton(-1).setTextColor(this.addSongsListener.activity.getResources().getColor(R.color.skyBlue));
    }
}
