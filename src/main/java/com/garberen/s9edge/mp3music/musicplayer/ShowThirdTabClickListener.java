package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowThirdTabClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    ShowThirdTabClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    /**
     * Selects tab 2. ItemAddListener adds rows tagged "ART" for this mode. The current search text
     * is reapplied.
     */
    public void onClick(View view) {
        this.activity.v3.setVisibility(0);
        this.activity.v2.setVisibility(8);
        this.activity.v1.setVisibility(8);
        this.activity.mode = 2;
        this.activity.nolyrics.setVisibility(8);
        this.activity.filterSongs(this.activity.searchText);
    }
}
