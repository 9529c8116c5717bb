/*
 * Switches the search screen to artist mode when its tab is tapped. It shows only the third
 * indicator, sets searchMode to 2 and reruns the last query. If there is no last query, it clears
 * the results instead.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class ArtistsTabClickListener implements View.OnClickListener {
    final NewHudukoAct activity;

    ArtistsTabClickListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        activity.indicatorThree.setVisibility(View.VISIBLE);
        activity.indicatorTwo.setVisibility(View.GONE);
        activity.indicatorOne.setVisibility(View.GONE);
        activity.searchMode = 2;
        // An empty lastQuery means the search box is blank, so nothing is searched and the
        // no-results layout is shown.
        if (activity.lastQuery.equals("")) {
            activity.songAdapter.clear();
            activity.noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noResultsLayout.setVisibility(View.GONE);
            activity.performSearch(activity.lastQuery);
        }
    }
}
