package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final ArtistActivity activity;

    BackClickListener2(ArtistActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
