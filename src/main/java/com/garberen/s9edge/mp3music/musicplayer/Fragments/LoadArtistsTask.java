/*
 * Requeries artists for an ArtistFragment. The MusicQuery call runs on a worker thread and
 * replaces the shared AppState.compilationSongs, then the fragment's loadArtists rebuilds its
 * items.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.os.AsyncTask;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

class LoadArtistsTask extends AsyncTask<Void, Void, Void> {
    final ArtistFragment owner;

    LoadArtistsTask(ArtistFragment owner) {
        this.owner = owner;
    }

    protected Void doInBackground(Void[] params) {
        return loadSongs(params);
    }

    protected void onPostExecute(Void result) {
        refreshList(result);
    }

    protected Void loadSongs(Void[] params) {
        AppState.compilationSongs = MusicQuery.getArtists(owner.getActivity());
        return null;
    }

    protected void refreshList(Void result) {
        // onPostExecute runs on the UI thread, so loadArtists can touch the adapter here.
        owner.loadArtists();
    }
}
