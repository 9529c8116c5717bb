/*
 * Reloads the EdgeMusicPanel list off the UI thread according to screen.categoryMode. The matching
 * adapter is cleared on the UI thread first, one loader method fills the data in the background,
 * and the adapter is refreshed on the UI thread afterwards. Each of the three steps reads
 * categoryMode separately, so a change while the task runs can send them down different branches.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.os.AsyncTask;

/**
 * Async task that loads song or categorised data on a background thread.
 */
class LoadSongsTask extends AsyncTask<Void, Void, Void> {
    final EdgeMusicPanel screen;

    LoadSongsTask(EdgeMusicPanel screen) {
        this.screen = screen;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (screen.categoryMode == 0) {
            screen.songAdapter.clear();
        } else {
            screen.categoryAdapter.clear();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Mode 1 loads albums, 2 song items and 3 playlists; mode 0 and any other value fall
        // through to loadAllSongs.
        if (screen.categoryMode == 1) {
            screen.loadAlbumItems();
        } else if (screen.categoryMode == 2) {
            screen.loadSongItems();
        } else if (screen.categoryMode == 3) {
            screen.loadPlaylists();
        } else {

            screen.loadAllSongs();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Only mode 0 reattaches songAdapter to the RecyclerView; every other mode only notifies
        // categoryAdapter and leaves the RecyclerView's current adapter in place.
        if (screen.categoryMode == 0) {
            screen.recyclerView.setAdapter(screen.songAdapter);

            screen.songAdapter.notifyDataSetChanged();
        } else {
            screen.categoryAdapter.notifyDataSetChanged();
        }
    }
}
