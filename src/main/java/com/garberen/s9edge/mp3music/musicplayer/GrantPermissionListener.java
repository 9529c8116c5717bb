package com.garberen.s9edge.mp3music.musicplayer;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

/**
 * "Grant" in MainActivity's permission dialog: asks for storage access, which the library needs.
 * The answer returns to MainActivity.onRequestPermissionsResult under request code 1.
 */
class GrantPermissionListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    GrantPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int id) {
        ActivityCompat.requestPermissions(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }
}
