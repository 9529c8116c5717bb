/*
 * Reloads the list for the current library tab off the main thread. onPreExecute clears the
 * adapter, doInBackground loads data for activity.listType, and onPostExecute notifies the
 * adapter. listType 0 uses songAdapter and every other value uses listResetter, so listType and
 * the matching adapter must be set before execute is called.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;

class LoadLibraryTask extends AsyncTask<Void, Void, Void> {

    final  Hadu activity;

    LoadLibraryTask(Hadu activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread: 1 loads playlists, 2 albums, 3 artists, and any other value,
     * including 0, refills the all-songs results.
     */
    protected Void loadCurrentTab(Void... params) {
        if (activity.listType == 1)
            activity.loadPlaylists();
        else if (activity.listType == 2)
            activity.loadAlbums();
        else if (activity.listType == 3)
            activity.loadArtists();
        else
            activity.fillSearchResults();

        return null;
    }

    protected void refreshAdapter(Void input) {

        // Calls the base onPostExecute, then notifies the adapter chosen by the same listType test
        // as onPreExecute.
        super.onPostExecute(input);

        if (activity.listType == 0)
            activity.songAdapter.notifyDataSetChanged();
        else
            activity.listResetter.notifyDataSetChanged();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (activity.listType == 0)
            activity.songAdapter.clear();
        else
            activity.listResetter.clear();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadCurrentTab(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        refreshAdapter(aVoid);
    }
}
