/*
 * Pause button handler: it asks PlaybackControls to pause, then shows both play buttons and hides
 * both pause buttons on Hadu's shared views.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;
import android.view.View;

class OverlayHideClickListener implements View.OnClickListener {
    final Hadu activity;

    OverlayHideClickListener(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PlaybackControls.pause(activity.getApplicationContext());
        Log.d("here", "Here");
        Hadu.btnplay.setVisibility(View.VISIBLE);
        Hadu.btnPlay2.setVisibility(View.VISIBLE);
        Hadu.btnpause.setVisibility(View.GONE);
        Hadu.btnPlay1.setVisibility(View.GONE);
    }
}
