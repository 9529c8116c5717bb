/*
 * Runnable that, when run, hides the song cutter's panel by setting cutterLayout to GONE on the
 * activity it was given.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class HideProgressBarRunnable implements Runnable {

    final SongCutterActivity activity;

    HideProgressBarRunnable(final SongCutterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Hides the whole cutter panel.
        this.activity.cutterLayout.setVisibility(View.GONE);
    }
}
