/*
 * Finishes the PlayingQActivity it was built with whenever its view is clicked, closing that
 * screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final PlayingQActivity activity;
    BackClickListener2(PlayingQActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
