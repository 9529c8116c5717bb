/*
 * On a click, pauses playback through PlaybackControls, using the application context rather than
 * the activity itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class EdgeServiceClickListener implements View.OnClickListener {
    final MainActivity activity;

    EdgeServiceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlaybackControls.pause(activity.getApplicationContext());
    }
}
