/*
 * Reads, off the main thread, the file paths of every song in the playlist checked in playlist
 * mode and stores them as the activity's selectedFiles. The transfer then starts back on the main
 * thread, once the files are set.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;

import java.io.File;
import java.util.List;

/**
 * Reads the songs of the one playlist checked in playlist mode into selectedFiles, then starts
 * the transfer.
 */
class SingleSongTask extends AsyncTask<Void, Void, Void> {
    final QuickShareActivity activity;

    SingleSongTask(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The first checked entry is a row index held as text, and it picks the playlist id from
        // songIds. An empty playlist gives a zero-length array.
        int row = Integer.parseInt(activity.selectedSongs.get(0));
        List<Song> playlistSongs = MusicQuery.getPlaylistSongs(activity, activity.songIds[row]);
        File[] files = new File[playlistSongs.size()];
        for (int index = 0; index < files.length; index++)
            files[index] = new File(playlistSongs.get(index).getPath());
        activity.selectedFiles = files;
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.startTransfer();
    }
}
