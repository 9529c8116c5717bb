package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowSecondTabClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    ShowSecondTabClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    /**
     * Selects tab 1. ItemAddListener adds rows tagged "ALB" for this mode. The current search text
     * is reapplied.
     */
    public void onClick(View view) {
        this.activity.v2.setVisibility(0);
        this.activity.v1.setVisibility(8);
        this.activity.v3.setVisibility(8);
        this.activity.mode = 1;
        this.activity.nolyrics.setVisibility(8);
        this.activity.filterSongs(this.activity.searchText);
    }
}
