/*
 * Works in three AsyncTask steps: onPreExecute empties the song adapter on the UI thread, loadData
 * queries by the artist name from the intent extras off the main thread and stores the results in
 * AppState, and updateViews then refreshes the adapter and the count labels.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;
import android.view.View;

/**
 * Loads the artist's songs and albums in the background and then updates the artist screen.
 */
class ArtistLoadTask extends AsyncTask {
    final ArtistActivity activity;

    ArtistLoadTask( ArtistActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask signature is bridged to the typed helpers by casting; loadData always
        // returns null.
        return this.loadData(((Void[])params));
    }

    @Override
    protected void onPostExecute(Object result) {
        this.updateViews(((Void)result));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.songAdapter.clearSongs();
    }

    protected Void loadData( Void... params) {
        AppState.recentSongs = MusicQuery.getSongsByArtist(activity, activity.getIntent().getExtras().getString("name"));
        AppState.recentPlayed = MusicQuery.getAlbumsByArtist(activity, activity.getIntent().getExtras().getString("name"));
        // loadSongs runs on the background thread, after both AppState lists have been set.
        activity.loadSongs();

        return null;
    }


    protected void updateViews( Void item) {
        activity.songAdapter.notifyDataSetChanged();
        activity.noOfAlbum.setText(AppState.recentPlayed.size() + " Albums");
        activity.noOfSongs.setText(AppState.recentSongs.size() + " Songs");
        // The albums heading is hidden when the artist has no albums; nothing here shows it again.
        if(AppState.recentPlayed.size() == 0) {
            activity.albumText.setVisibility(View.GONE);
        }
    }



}
