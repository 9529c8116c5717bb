package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher3 implements TextWatcher {
    final PlayerController host;

    SearchTextWatcher3(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the box rather than s. The length passed to filterSongs is the untrimmed length,
        // so it can be larger than searchString's length.
        if (host.searchBox.length() != 0) {
            String searchString = host.searchBox.getText().toString().trim();
            host.filterSongs(searchString, host.searchBox.length());
        } else {
            // Empty query: reload the full song list
            try {
                // Cleared before loadPlaylist, in the same order ListLoadTask uses. Any exception
                // from the reload is logged and the cleared adapter is refreshed.
                host.songAdapter.clear();
                host.loadPlaylist();
                host.songAdapter.notifyDataSetChanged();
            } catch (Exception ee) {
                Log.e("SearchTextWatcher3", "Failed to reload song list", ee);
                host.songAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
