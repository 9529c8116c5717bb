/*
 * Shows the artist name in upper case as the artist screen's title while the app bar is fully
 * collapsed, and blanks the title once the bar starts expanding again.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    final ArtistActivity activity;
    boolean collapsed;
    int scrollRange;

    AppBarOffsetListener( ArtistActivity activity) {
        super();
        this.activity = activity;
        this.collapsed = false;
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged( AppBarLayout appBarLayout,  int verticalOffset) {
        // The total scroll range is read on the first callback and cached; -1 means not yet known.
        if(this.scrollRange == -1) {
            this.scrollRange = appBarLayout.getTotalScrollRange();
        }

        // Offsets run from 0 down to minus the range, so range 300 with offset -300 sums to 0,
        // fully collapsed.
        if(this.scrollRange + verticalOffset == 0) {
            this.activity.activityTitle.setText(this.activity.getIntent().getExtras().getString("name").toUpperCase());
            this.collapsed = true;
        }
        else if(this.collapsed) {
            this.activity.activityTitle.setText(" ");
            this.collapsed = false;
        }
    }

}
