/*
 * Switches the search screen to album mode when its tab is tapped. It shows only the second
 * indicator, sets searchMode to 1 and reruns the last query. If there is no last query, it clears
 * the results instead.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class AlbumsTabClickListener implements View.OnClickListener {
    final NewHudukoAct activity;

    AlbumsTabClickListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        activity.indicatorTwo.setVisibility(View.VISIBLE);
        activity.indicatorOne.setVisibility(View.GONE);
        activity.indicatorThree.setVisibility(View.GONE);
        activity.searchMode = 1;
        // An empty lastQuery means the search box is blank, so nothing is searched and the
        // no-results layout is shown.
        if(activity.lastQuery.equals("")) {
            activity.songAdapter.clear();
            activity.noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noResultsLayout.setVisibility(View.GONE);
            activity.performSearch(activity.lastQuery);
        }
    }
}
