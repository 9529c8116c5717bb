/*
 * A text watcher for the panel's search box that filters songs while it holds text and reloads the
 * full playlist once it is empty.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher implements TextWatcher {
    final EdgePanelController panel;

    SearchTextWatcher(EdgePanelController edgePanelController) {
        this.panel = edgePanelController;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.panel.searchEdit.length() != 0) {
            // The filter gets the trimmed text but the untrimmed length; " ab " passes "ab" with
            // length 4.
            this.panel.filterSongs(this.panel.searchEdit.getText().toString().trim(), this.panel.searchEdit.length());
            return;
        }
        // Empty text reloads the full playlist; any exception is logged and the cleared adapter
        // is refreshed.
        try {
            // The reload runs on the calling thread, and the adapter is notified whether it
            // succeeds or fails.
            this.panel.adapter.clear();
            this.panel.loadPlaylistSongs();
            this.panel.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.e("SearchTextWatcher", "Failed to reload playlist songs", e);
            this.panel.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
