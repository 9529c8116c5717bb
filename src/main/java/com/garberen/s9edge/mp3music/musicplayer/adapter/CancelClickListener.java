/*
 * Dialog button listener whose click does nothing, so pressing that button only lets the dialog
 * close with the song and the list unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final OptionsMenuClickListener2 menuListener;

    CancelClickListener(OptionsMenuClickListener2 menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
