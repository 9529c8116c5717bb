/*
 * Builds name arrays for songs, albums and artists on a background thread while a progress dialog
 * covers the search screen. The dialog is created in onPreExecute and dismissed in onPostExecute,
 * both on the UI thread. Each array keeps the order of its source list, so an index into an array
 * matches the same index in its list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

class LoadMediaListsTask extends AsyncTask<Void, Void, Void> {
    final NewHudukoAct activity;

    LoadMediaListsTask(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadMediaLists(voids);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishLoading(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity, R.style.StepTheme);
        activity.progressDialog.show();
    }

    protected Void loadMediaLists(Void... params) {
        ArrayList<Song> allSongs;
        // The cached song list is reused unless it is empty, so an empty library is queried again
        // on every run.
        if (AppState.allSongs.size() != 0) allSongs = AppState.allSongs;
        else {
            AppState.allSongs = MusicQuery.getSongsExcludingHidden(activity);
            allSongs = AppState.allSongs;
        }
        // Albums and artists are queried on each run, without caching.
        ArrayList<Song> albums = MusicQuery.getAlbums(activity);
        ArrayList<Song> artists = MusicQuery.getArtists(activity);

        // Each array is sized exactly to its list, so each loop fills every slot. For example, 3
        // albums give an albumNames array of length 3, filled at indices 0 to 2.
        activity.allTrackNames = new String[allSongs.size()];
        activity.albumNames = new String[albums.size()];
        activity.artistNames = new String[artists.size()];
        int i = 0;
        for (Song trackNamesSong : allSongs) {
            activity.allTrackNames[i] = trackNamesSong.toString();
            i++;
        }

        int j = 0;
        for (Song albumNamesSong : albums) {
            activity.albumNames[j] = albumNamesSong.getAlbum();
            j++;
        }

        int k = 0;
        for (Song artistNamesSong : artists) {
            activity.artistNames[k] = artistNamesSong.getArtist();
            k++;
        }
        return null;
    }

    protected void finishLoading(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
    }
}
