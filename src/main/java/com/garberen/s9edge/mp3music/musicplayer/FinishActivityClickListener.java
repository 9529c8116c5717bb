/*
 * Click handler that closes the GenreActivity it was built with by calling finish() on it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
    final GenreActivity activity;

     FinishActivityClickListener( GenreActivity genreActivity) {
        this.activity = genreActivity;
    }

    public void onClick(View v) {
        this.activity.finish();
    }
}
