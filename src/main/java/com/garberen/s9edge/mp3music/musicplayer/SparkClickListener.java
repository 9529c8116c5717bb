package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.ImageView;

import com.varunest.sparkbutton.h;

/**
 * Saves the favorite toggle from the spark button. Nothing happens when no current song is set.
 */
class SparkClickListener implements h {

    final SongActLib activity;

    SparkClickListener(final SongActLib activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageView btn, boolean favorite) {
        if (favorite) {
            if (SongActLib.currentSong != null) {
                final FavoriteSongDatabase db = new FavoriteSongDatabase(this.activity);
                db.setFavorite(SongActLib.currentSong);
            }
        } else {
            if (SongActLib.currentSong != null) {
                final FavoriteSongDatabase db = new FavoriteSongDatabase(this.activity);
                // Removal is keyed by the activity's seekPosition, not by the song object.
                db.removeFavorite(this.activity.seekPosition);
            }
        }
    }
}
