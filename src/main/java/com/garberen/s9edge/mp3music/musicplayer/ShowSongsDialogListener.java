/*
 * On click, copies the ids of the songs in AppState.selectedSongs into a long array in iteration
 * order and opens an AddToPlaylistDialog with that array for the activity. With no songs selected,
 * the array has length zero and the dialog still opens.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

/**
 *
 *
 * Listener used to decide what to be done when Add To Playlist button is being pressed.
 *
 * */
class ShowSongsDialogListener implements View.OnClickListener
{
    final NannaHaduLast activity;

    ShowSongsDialogListener(NannaHaduLast activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {

        long[] selectedSongIDs = new long[AppState.selectedSongs.size()];
        int i = 0;
        for(Song song : AppState.selectedSongs) {
            selectedSongIDs[i] = song.getSongId();
            i++;
        }

        AddToPlaylistDialog addToPlaylistDialog =
                new AddToPlaylistDialog(activity, selectedSongIDs);
        addToPlaylistDialog.show();
    }
}
