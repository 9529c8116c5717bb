package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class SearchTextWatcher4 implements TextWatcher {
    final MusicPanel musicPanel;

    SearchTextWatcher4(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,int after){

    }

    /**
     * Whitespace-only text still filters, with an empty filter after trim, which keeps every
     * title. Empty text restores the full list, and any error is logged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

        if(musicPanel.searchBox.length() != 0)
            musicPanel.filterSongs(musicPanel.searchBox.getText().toString().trim(),musicPanel.searchBox.length());
        else {
            try {
                musicPanel.adapter.clear();
                musicPanel.loadSongItems();
                musicPanel.adapter.notifyDataSetChanged();
            } catch (Exception e) {
                Log.e("SearchTextWatcher4", "Failed to reload song list", e);
                musicPanel.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
