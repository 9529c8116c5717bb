package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.ImageView;

class SparkLikeListener implements com.varunest.sparkbutton.h {
    final HaduKelsa activity;

    SparkLikeListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void a(ImageView button, boolean buttonState) {
        // Checked adds the current song to favorites. Unchecked removes the entry keyed by
        // activity.sourceType. Nothing happens when no song is current.
        if (buttonState) {
            if (HaduKelsa.currentSong != null) {
                FavoriteSongDatabase fsDatabaseHandler = new FavoriteSongDatabase(activity);
                fsDatabaseHandler.addFavorite(HaduKelsa.currentSong);
            }
        } else {
            if (HaduKelsa.currentSong != null) {
                FavoriteSongDatabase fsDatabaseHandler = new FavoriteSongDatabase(activity);
                fsDatabaseHandler.removeFavorite(activity.sourceType);
            }
        }
    }
}
