/*
 * Back button handler for the cutter screen. A click simply finishes SongCutterActivity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class CutterBackClickListener implements android.view.View.OnClickListener {

    final SongCutterActivity activity;

    CutterBackClickListener(final SongCutterActivity activity) {
        this.activity = activity;
    }

    public void onClick(final View v) {
        this.activity.finish();
    }
}
