/*
 * Live search on the activity's search box. Each text change either filters the songs by the
 * current query or, when the box is empty, reloads the full list into songAdapter.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {

    final Hadu activity;

    SearchTextWatcher(Hadu activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (activity.searchBox.length() != 0) {
            // The query is trimmed but the length passed is the untrimmed box length, so " ab "
            // gives the query "ab" with length 4.
            activity.filterSongs(activity.searchBox.getText().toString().trim(), activity.searchBox.length());
        } else {
            // An empty box refills the full result list. Exceptions here are logged.
            try {
                activity.songAdapter.clear();
                activity.fillSearchResults();
                activity.songAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("SearchTextWatcher", "Failed to reload song list", e);
                activity.songAdapter.notifyDataSetChanged();
            }
        }
    }
}
