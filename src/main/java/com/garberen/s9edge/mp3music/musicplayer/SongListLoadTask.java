/*
 * Loads the favourite songs in the background, then sets the favourite button for the current
 * song. The background step stores the database on SongActLib, along with a songIndexes array
 * sized to its count and the list of favourite names. It also notes seekPosition for the current
 * song. The post-execute step checks the button when the current song's name is in that list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

class SongListLoadTask extends AsyncTask {

    private final SongActLib songLib;

    SongListLoadTask(SongActLib activity) {
        super();
        songLib = activity;
    }

    protected Object doInBackground(Object[] params) {
        return loadSongList((Void[]) params);
    }

    protected void onPostExecute(Object result) {
        updateCheckedState((Void) result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void loadSongList(Void... voids) {
        this.songLib.songSearchAdapter = new FavoriteSongDatabase(this.songLib);
        this.songLib.songIndexes = new int[this.songLib.songSearchAdapter.count()];
        ArrayList songs = new ArrayList();
        Iterator iterator = this.songLib.songSearchAdapter.getAll().iterator();
        this.songLib.songNames = new ArrayList();
        while (iterator.hasNext()) {
            Song song = (Song) iterator.next();
            this.songLib.songNames.add(song.toString());
            if (SongActLib.currentSong != null
                    && song.toString().equals(SongActLib.currentSong.toString())) {
                // seekPosition takes the matching favourite's track number. SparkClickListener
                // passes it to delete when the song is unfavourited.
                this.songLib.seekPosition = song.getTrackNumber();
            }
        }
        return null;
    }

    protected void updateCheckedState(Void result) {
        super.onPostExecute(result);
        // A null currentSong throws here, and the catch leaves the button as it was.
        try {
            if (this.songLib.songNames.contains(SongActLib.currentSong.toString())) {
                this.songLib.sparkButton.setVisibility(View.VISIBLE);
                this.songLib.sparkButton.setChecked(true);
            } else {
                this.songLib.sparkButton.setVisibility(View.VISIBLE);
                this.songLib.sparkButton.setChecked(false);
            }
        } catch (NullPointerException ex) {
            // empty
        }
    }
}
