/*
 * Switches search to song mode. It shows only the first indicator, sets searchMode to 0 and reruns
 * the last query, or clears the results if there is none. It then refreshes the adapter in both
 * cases.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class SongsTabClickListener implements View.OnClickListener {
    final NewHudukoAct activity;

    SongsTabClickListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        activity.indicatorOne.setVisibility(View.VISIBLE);
        activity.indicatorTwo.setVisibility(View.GONE);
        activity.indicatorThree.setVisibility(View.GONE);
        activity.searchMode = 0;
        if (activity.lastQuery.equals("")) {
            activity.songAdapter.clear();
            activity.noResultsLayout.setVisibility(View.VISIBLE);
        } else {
            activity.noResultsLayout.setVisibility(View.GONE);
            activity.performSearch(activity.lastQuery);
        }
        activity.songAdapter.notifyDataSetChanged();
    }
}
