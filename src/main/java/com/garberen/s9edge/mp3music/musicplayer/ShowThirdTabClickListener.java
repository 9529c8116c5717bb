/*
 * Switches the search screen to its third panel: v3 shows and v1 and v2 hide. mode becomes 2,
 * which ItemAddListener handles in its "ART" branch, and the saved search is filtered again.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowThirdTabClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    ShowThirdTabClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.v3.setVisibility(View.VISIBLE);
        this.activity.v2.setVisibility(View.GONE);
        this.activity.v1.setVisibility(View.GONE);
        this.activity.mode = 2;
        this.activity.nolyrics.setVisibility(View.GONE);
        this.activity.filterSongs(this.activity.searchText);
    }
}
