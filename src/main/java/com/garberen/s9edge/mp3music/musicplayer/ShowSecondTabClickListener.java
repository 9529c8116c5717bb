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
        this.activity.secondDivider.setVisibility(0);
        this.activity.firstDivider.setVisibility(8);
        this.activity.thirdDivider.setVisibility(8);
        this.activity.filterMode = 1;
        this.activity.noDataLayout.setVisibility(8);
        this.activity.filterSongs(this.activity.searchText);
    }
}
