package com.garberen.s9edge.mp3music.musicplayer;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the quick share song list by the search box; an empty box lists every song again.
 */
class QuickShareSearchWatcher implements TextWatcher {
    final QuickShareActivity activity;

    QuickShareSearchWatcher(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (activity.searchEdit.length() != 0) {
            activity.filterSongs(activity.searchEdit.getText().toString().trim());
        } else {
            activity.songAdapter.clearItems();
            activity.loadAllSongs();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
