/*
 * Positive button of the permission dialog: it requests the activity's permission list again with
 * its request code, so the answer comes back to onRequestPermissionsResult.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

class GrantPermissionListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    GrantPermissionListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        ActivityCompat.requestPermissions(activity, activity.permissions, activity.permissionRequestCode);
    }
}
