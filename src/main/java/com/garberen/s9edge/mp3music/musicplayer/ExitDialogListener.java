/*
 * Dialog button handler that finishes the main activity whichever button it is attached to,
 * ignoring the button index it receives.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
