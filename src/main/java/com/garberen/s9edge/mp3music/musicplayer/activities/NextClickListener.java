/*
 * Advances the intro pager by one slide. Past the last slide, Android 6.0 and later requests the
 * runtime permissions, while older versions mark the first launch done and open the main screen.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MainActivity;

class NextClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    NextClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Example: on index 3 of four slides, j is 4, which equals slideLayouts.length, so the
        // else branch runs.
        int j = activity.getRelativePage(1);
        if (j < activity.slideLayouts.length) {
            activity.viewPager.setCurrentItem(j);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(activity, activity.permissions, activity.permissionRequestCode);
            } else {
                activity.firstRun.setFirstTimeLaunching(false);

                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
