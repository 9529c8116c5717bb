package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowFirstTabClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    ShowFirstTabClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    /**
     * Selects tab 0, the song list, which ItemAddListener treats as single songs. It then
     * reapplies the current search text.
     */
    public void onClick(View view) {
        this.activity.firstDivider.setVisibility(0);
        this.activity.secondDivider.setVisibility(8);
        this.activity.thirdDivider.setVisibility(8);
        this.activity.filterMode = 0;
        this.activity.noDataLayout.setVisibility(8);
        this.activity.filterSongs(this.activity.searchText);
    }
}
