package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.ImageView;

class SparkLikeListener implements com.varunest.sparkbutton.SparkEventListener {
    final HaduKelsa activity;

    SparkLikeListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(ImageView button, boolean buttonState) {
        // Checked adds the current song to favorites. Unchecked removes the entry keyed by
        // activity.playbackSource. Nothing happens when no song is current.
        if (buttonState) {
            if (HaduKelsa.currentSong != null) {
                FavoriteSongDatabase fsDatabaseHandler = new FavoriteSongDatabase(activity);
                fsDatabaseHandler.insert(HaduKelsa.currentSong);
            }
        } else {
            if (HaduKelsa.currentSong != null) {
                FavoriteSongDatabase fsDatabaseHandler = new FavoriteSongDatabase(activity);
                fsDatabaseHandler.delete(activity.playbackSource);
            }
        }
    }
}
