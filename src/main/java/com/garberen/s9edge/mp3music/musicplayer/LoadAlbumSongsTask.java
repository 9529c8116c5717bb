/*
 * Loads an album's songs off the UI thread into the shared AppState.favoriteSongs list. It then
 * rebuilds the album screen's rows from that list on the UI thread.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;

import java.util.ArrayList;

class LoadAlbumSongsTask extends AsyncTask<Void, Void, Void> {
    final AlbumActivity activity;

    LoadAlbumSongsTask(AlbumActivity host) {
        this.activity = host;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadSongs(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        populateList(result);
    }

    /**
     * Runs in the background. The launching intent must carry "name" and "status" extras, as
     * SearchResultClickListener supplies.
     */
    protected Void loadSongs(Void... params) {
        AppState.favoriteSongs = MusicQuery.getSongsByAlbum(activity,activity.getIntent().getExtras().getString("name"),activity.getIntent().getExtras().getString("status"));
        return null;
    }

    protected void populateList(Void result) {
        // Clearing first keeps rows from piling up across runs. One SongRow is then appended per
        // song, with its duration formatted by MusicQuery, before a single refresh.
        activity.songAdapter.clearSongs();

        ArrayList<Song> songs = AppState.favoriteSongs;

        for (int i = 0; i < songs.size(); i++) {
            Song playlistSong = songs.get(i);
            SongRow songRow = new SongRow(playlistSong.toString(),
                    playlistSong.getArtist(),
                    MusicQuery.formatDuration(playlistSong.getDuration()), playlistSong.getAlbumId(), playlistSong);
            activity.songs.add(songRow);
        }
        activity.songAdapter.notifyDataSetChanged();
    }
}
