/*
 * Reruns the search on each edit of the search box. An empty box clears the results and shows the
 * nolyrics view; any other text is saved to searchText and filtered.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

class SearchTextWatcher5 implements TextWatcher {
    final SwipePlayAct activity;

    SearchTextWatcher5(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Reads the box itself rather than charSequence. searchText keeps the raw text while the
     * filter gets it trimmed, so "  ab " is stored as typed and filters by "ab". Text made only of
     * spaces passes the empty check and filters by "".
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        Log.d("NANSNSN", "" + this.activity.searchBox.getText().toString().length());
        if (this.activity.searchBox.getText().toString().equals("")) {
            this.activity.searchText = "";
            this.activity.adapter.clear();
            this.activity.nolyrics.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.searchText = this.activity.searchBox.getText().toString();
        this.activity.filterSongs(this.activity.searchBox.getText().toString().trim());
        this.activity.nolyrics.setVisibility(View.GONE);
    }
}
