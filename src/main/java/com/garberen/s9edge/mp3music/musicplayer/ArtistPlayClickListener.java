/*
 * On click, gathers the song ids of AppState.recentSongs in iteration order and opens an
 * AddToPlaylistDialog for them in the owning ArtistActivity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class ArtistPlayClickListener implements View.OnClickListener {
    final ArtistActivity activity;

    ArtistPlayClickListener(ArtistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Sized to the list so each song fills one slot; an empty list opens the dialog with an
        // empty array.
        long[] ids = new long[AppState.recentSongs.size()];
        int i = 0;
        for (Song song : AppState.recentSongs) {
            ids[i] = song.getSongId();
            ++i;
        }

        new AddToPlaylistDialog(activity, ids).show();
    }
}
