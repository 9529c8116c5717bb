package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;
import android.view.View;

/**
 * Pauses playback and swaps both the big and mini buttons to show play.
 */
class OverlayHideClickListener implements View.OnClickListener {
    final Hadu activity;

    OverlayHideClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlaybackControl.pause(activity.getApplicationContext());
        Log.d("here", "Here");
        Hadu.playButton.setVisibility(View.VISIBLE);
        Hadu.miniPlayButton.setVisibility(View.VISIBLE);
        Hadu.pauseButton.setVisibility(View.GONE);
        Hadu.miniPauseButton.setVisibility(View.GONE);
    }
}
