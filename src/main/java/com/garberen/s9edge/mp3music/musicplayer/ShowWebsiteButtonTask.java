/*
 * Runnable that ShareDialog.onCreate posts with an 800 ms delay; it makes the dialog's
 * websiteButton visible.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowWebsiteButtonTask implements Runnable {
    final ShareDialog dialog;

     ShowWebsiteButtonTask( ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    public void run() {
        this.dialog.websiteButton.setVisibility(View.VISIBLE);
    }
}
