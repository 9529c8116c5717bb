/*
 * Click handler that collects the song id of every entry in AppState.searchResults, in list order,
 * and opens an AddToPlaylistDialog on the GenreActivity with that id array.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class SelectPlaylistClickListener implements View.OnClickListener {
    final GenreActivity activity;

     SelectPlaylistClickListener( GenreActivity genreActivity) {
        this.activity = genreActivity;
    }

    public void onClick(View v) {
        /*Displays a dialog for selecting a Playlist to add selected Songs*/
        long[] trackList = new long[AppState.searchResults.size()];
        // index moves through trackList in step with the loop, so trackList[i] is the id of the
        // i-th result; an empty list gives an empty array.
        int index = 0;
        for (Song song : AppState.searchResults) {
            long songId = song.getSongId();
            trackList[index] = songId;
            index++;

        }
        AddToPlaylistDialog dialog = new AddToPlaylistDialog(this.activity, trackList);
        dialog.show();
    }
}
