/*
 * Click handler that pauses playback through PlaybackControls. It then shows btnplay and btnPlay2
 * and hides btnpause and btnPlay1, the reverse of the running branch in
 * ToggleServiceClickListener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowPlayerClickListener implements View.OnClickListener {
    final Hadu hadu;

     ShowPlayerClickListener( Hadu hadu) {
        this.hadu = hadu;
    }

    public void onClick(View v) {
        PlaybackControls.pause(this.hadu.getApplicationContext());
        Hadu.btnplay.setVisibility(View.VISIBLE);
        Hadu.btnPlay2.setVisibility(View.VISIBLE);
        Hadu.btnpause.setVisibility(View.GONE);
        Hadu.btnPlay1.setVisibility(View.GONE);
    }
}
