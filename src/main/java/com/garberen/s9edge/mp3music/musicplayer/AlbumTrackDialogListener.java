/*
 * On a click, copies the song id of every entry in the shared favorites collection into an array,
 * in iteration order, and opens the add-to-playlist dialog for the album screen with that array.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class AlbumTrackDialogListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumTrackDialogListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An empty favorites collection gives a zero-length array, and the dialog still opens.
        long[] favoriteSongIds = new long[AppState.favoriteSongs.size()];
        int index = 0;
        for (Song song : AppState.favoriteSongs) {
            favoriteSongIds[index] = song.getSongId();
            index++;
        }

        new AddToPlaylistDialog(activity, favoriteSongIds).show();
    }
}
