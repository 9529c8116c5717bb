/*
 * Switches the search screen to its second panel: v2 shows and v1 and v3 hide. mode becomes 1, so
 * ItemAddListener adds album values with the "ALB" marker, and the saved search is filtered again.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowSecondTabClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    ShowSecondTabClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.v2.setVisibility(View.VISIBLE);
        this.activity.v1.setVisibility(View.GONE);
        this.activity.v3.setVisibility(View.GONE);
        this.activity.mode = 1;
        this.activity.nolyrics.setVisibility(View.GONE);
        this.activity.filterSongs(this.activity.searchText);
    }
}
