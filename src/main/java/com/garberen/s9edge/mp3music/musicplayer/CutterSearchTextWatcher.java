/*
 * Live search for the cutter's song list. Each text change either filters the list by the trimmed
 * query or, when the field is empty, clears the adapter and rebuilds the full list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.text.Editable;
import android.text.TextWatcher;

class CutterSearchTextWatcher implements TextWatcher {

    final SongCutterActivity activity;

    CutterSearchTextWatcher(final SongCutterActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(final Editable s) {
    }

    public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                  final int after) {
    }

    public void onTextChanged(final CharSequence s, final int start, final int b,
                              final int c) {
        // The length test uses the untrimmed text, so a field holding only spaces still goes to
        // filterSongs, with an empty query.
        if (this.activity.searchEditText.length() != 0) {
            this.activity.filterSongs(this.activity.searchEditText.getText().toString().trim());
        } else {
            // Failures while rebuilding are printed and dropped, leaving the list in whatever
            // state it reached.
            try {
                this.activity.songAdapter.clear();
                this.activity.buildSongList();
                this.activity.songAdapter.notifyDataSetChanged();
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
    }
}
