/*
 * Switches the search screen to its first panel: v1 shows and v2 and v3 hide. mode becomes 0, so
 * ItemAddListener adds picked songs by id, and the saved search text is filtered again.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ShowFirstTabClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    ShowFirstTabClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.v1.setVisibility(View.VISIBLE);
        this.activity.v2.setVisibility(View.GONE);
        this.activity.v3.setVisibility(View.GONE);
        this.activity.mode = 0;
        this.activity.nolyrics.setVisibility(View.GONE);
        this.activity.filterSongs(this.activity.searchText);
    }
}
