package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Steps to the previous track using the saved mode, or mode 11 when shuffle is on.
 */
class ResumePlaybackClickListener implements View.OnClickListener {
    final Hadu activity;

    ResumePlaybackClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences("noti", 0);
        Hadu.playMode = activity.getSharedPreferences("noti", 0).getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", 0).getBoolean("shuffle", false)) {
            Hadu.playMode = 11;
        }
        PlaybackControls.playPrevious(activity.getApplicationContext(), Hadu.playMode);
    }
}
