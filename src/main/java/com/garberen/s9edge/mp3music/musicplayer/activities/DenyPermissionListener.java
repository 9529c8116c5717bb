/*
 * Negative button of the permission dialog: it closes the welcome screen instead of asking for
 * access again.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.DialogInterface;

class DenyPermissionListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    DenyPermissionListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
