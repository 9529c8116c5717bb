/*
 * Runnable that ShareDialog.onCreate posts with a 400 ms delay; it makes the dialog's
 * twitterButton visible.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowTwitterButtonTask implements Runnable {
    final ShareDialog dialog;

     ShowTwitterButtonTask( ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void run() {
        this.dialog.twitterButton.setVisibility(View.VISIBLE);
    }
}
