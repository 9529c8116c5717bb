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
        this.activity.thirdDivider.setVisibility(0);
        this.activity.secondDivider.setVisibility(8);
        this.activity.firstDivider.setVisibility(8);
        this.activity.filterMode = 2;
        this.activity.noDataLayout.setVisibility(8);
        this.activity.filterSongs(this.activity.searchText);
    }
}
