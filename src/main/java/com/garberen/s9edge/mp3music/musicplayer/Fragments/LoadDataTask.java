package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.os.AsyncTask;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;

class LoadDataTask extends AsyncTask<Void, Void, Void> {

    final AlbumFragment fragment;

    LoadDataTask(AlbumFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    protected Void doInBackground(Void... arg0) {
        // load album data in background
        AppState.tempSongs = MusicQuery.getAlbums(fragment.getActivity());
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // called when background task completes
        fragment.loadAlbums();
    }
}
