/*
 * Previous-track handler: it takes the play mode from the saved "noti" status, uses 11 instead
 * when the shuffle flag is stored, and passes the mode to PlaybackControls.playPrevious.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.view.View;

class ResumePlaybackClickListener implements View.OnClickListener {
    final Hadu activity;

    ResumePlaybackClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
        Hadu.playMode = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            Hadu.playMode = 11;
        }
        PlaybackControls.playPrevious(activity.getApplicationContext(), Hadu.playMode);
    }
}
