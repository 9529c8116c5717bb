/*
 * Runnable that ShareDialog.onCreate posts with a 600 ms delay; it makes the dialog's googleButton
 * visible.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowGoogleButtonTask implements Runnable {
    final ShareDialog dialog;

     ShowGoogleButtonTask( ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void run() {
        this.dialog.googleButton.setVisibility(View.VISIBLE);
    }
}
