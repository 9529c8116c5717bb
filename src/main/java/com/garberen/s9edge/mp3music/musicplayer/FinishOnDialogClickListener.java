/*
 * Dialog button handler that finishes MpAct. It is set on the positive button labelled NO, so
 * declining tag editing ends the conversion screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class FinishOnDialogClickListener implements DialogInterface.OnClickListener {
    final VideoToAudioClickListener owner;

    FinishOnDialogClickListener(VideoToAudioClickListener videoToAudioClickListener) {
        this.owner = videoToAudioClickListener;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        this.owner.activity.finish();
    }
}
