package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Filters song list as user types in the search box.
 */
class SearchTextWatcher2 implements TextWatcher {
    final EdgeMusicPanel screen;

    SearchTextWatcher2(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Non-empty text filters by title prefix. Clearing the box rebuilds the full song list
        // instead.
        if (screen.searchEdit.length() != 0) {
            screen.filterSongs(screen.searchEdit.getText().toString().trim(),
                    screen.searchEdit.length());
        } else {
            // Any failure while reloading is logged, and the adapter shows whatever the reload
            // left in it.
            try {
                screen.songAdapter.clear();
                screen.loadAllSongs();
                screen.songAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("SearchTextWatcher2", "Failed to reload song list", e);
                screen.songAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
