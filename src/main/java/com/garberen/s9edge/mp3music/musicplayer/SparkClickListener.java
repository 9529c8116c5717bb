/*
 * Favourite toggle handler. Checking the button inserts the current song into
 * FavoriteSongDatabase, and unchecking deletes the entry at seekPosition. Nothing happens when
 * there is no current song.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.ImageView;

import com.varunest.sparkbutton.SparkEventListener;

class SparkClickListener implements SparkEventListener {

    final SongActLib activity;

    SparkClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(ImageView btn, boolean favorite) {
        if (favorite) {
            if (SongActLib.currentSong != null) {
                // A new database helper is created for each event.
                final FavoriteSongDatabase db = new FavoriteSongDatabase(this.activity);
                db.insert(SongActLib.currentSong);
            }
        } else {
            if (SongActLib.currentSong != null) {
                final FavoriteSongDatabase db = new FavoriteSongDatabase(this.activity);
                db.delete(this.activity.seekPosition);
            }
        }
    }
}
