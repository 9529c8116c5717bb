/*
 * Closes the ArtistActivity it was built with when clicked, whichever view was tapped.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ArtistBackClickListener implements View.OnClickListener {
    final ArtistActivity activity;

    ArtistBackClickListener(ArtistActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
