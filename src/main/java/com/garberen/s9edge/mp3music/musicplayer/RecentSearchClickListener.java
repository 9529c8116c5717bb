/*
 * Fills the search box with the tapped recent search.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

class RecentSearchClickListener implements ItemClickListener4 {
    final NewHudukoAct activity;

    RecentSearchClickListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onItemClick(View view, int position) {
        // When the in-memory list is empty, it is first reloaded from the "recents" preference as
        // JSON, via Gson into a raw ArrayList. Gson turns the JSON strings into String objects,
        // which the cast to CharSequence accepts.
        if (activity.recentSearches.size() == 0) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("recents", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            activity.recentSearches = gson.fromJson(sharedPreferences.getString("recents", ""), ArrayList.class);
            activity.searchInput.setText((CharSequence) activity.recentSearches.get(position));
        } else {
            activity.searchInput.setText((CharSequence) activity.recentSearches.get(position));
        }
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
