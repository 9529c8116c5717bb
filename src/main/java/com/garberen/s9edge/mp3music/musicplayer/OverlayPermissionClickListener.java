/*
 * Opens IconSettingsActivity. On Android 6.0 (M) and later it does so only when the app may draw
 * over other apps; otherwise it sends the user to the system overlay permission screen. Below M
 * there is no runtime check, and the settings screen opens directly.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

class OverlayPermissionClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    OverlayPermissionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(Settings.canDrawOverlays(this.activity)) {
                Intent settingsIntent = new Intent(this.activity, IconSettingsActivity.class);
                this.activity.startActivity(settingsIntent);
            } else {
                // The "package:" URI opens the overlay page for this app's own package.
                Intent permissionIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + this.activity.getPackageName()));
                // Request code 121 lets the activity tell this result apart in onActivityResult.
                this.activity.startActivityForResult(permissionIntent,121);
            }
        } else {
            Intent settingsIntent = new Intent(this.activity, IconSettingsActivity.class);
            this.activity.startActivity(settingsIntent);
        }

    }
}
