/*
 * Click handler that finishes the EqualizerActivity it holds, closing the equalizer screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class EqCloseListener implements View.OnClickListener {
    final EqualizerActivity activity;
    EqCloseListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
