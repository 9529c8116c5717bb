/*
 * Runs a search on every change to the search box and toggles the results and no-results layouts.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final NewHudukoAct activity;

    SearchTextWatcher2(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start,
                                  int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("NANSNSN", "" + activity.searchInput.getText().toString().length());
        // Text made only of spaces is not empty, so it still searches, with an empty string after
        // trim. lastQuery keeps the untrimmed text, which the tab listeners rerun as is.
        if (!activity.searchInput.getText().toString().equals("")) {
            activity.lastQuery = activity.searchInput.getText().toString();
            activity.performSearch(activity.searchInput.getText().toString().trim());
            activity.hiddenLayout.setVisibility(View.VISIBLE);
            activity.noResultsLayout.setVisibility(View.GONE);
        } else {
            // Clearing lastQuery makes the tab listeners skip searching.
            activity.lastQuery = "";
            activity.songAdapter.clear();
            activity.hiddenLayout.setVisibility(View.GONE);
            activity.noResultsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
