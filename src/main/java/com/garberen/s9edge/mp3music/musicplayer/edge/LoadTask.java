package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.os.AsyncTask;

/**
 * Fills MusicPanel's list for the open tab: position 0 songs, 1 albums, 2 artists, 3 playlists.
 * Clears on the UI thread, loads in the background, then notifies.
 */
class LoadTask extends AsyncTask<Void, Void, Void> {
    final MusicPanel musicPanel;

    LoadTask(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (musicPanel.position == 0) {
            musicPanel.adapter.clear();
        } else {
            musicPanel.loader.clear();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (musicPanel.position == 1) {
            musicPanel.loadCachedAlbums();
        } else if (musicPanel.position == 2) {
            musicPanel.loadCachedSongs();
        } else if (musicPanel.position == 3) {
            musicPanel.loadCursorSongs();
        } else {
            musicPanel.loadSongItems();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The song tab rebinds its adapter; the other tabs were bound by their click listeners.
        if (musicPanel.position == 0) {
            musicPanel.secondRecycler.setAdapter(musicPanel.adapter);
            musicPanel.adapter.notifyDataSetChanged();
        } else {
            musicPanel.loader.notifyDataSetChanged();
        }
    }
}
