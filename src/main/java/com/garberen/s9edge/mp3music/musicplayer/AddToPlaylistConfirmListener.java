/*
 * Handles the yes button of the add-to-queue dialog: it appends every song in
 * AppState.selectedSongs to the end of AppState.playQueue and shows a long toast through the
 * owning listener's activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.widget.Toast;

/**
 *
 *
 * Confirms the dialog and adds the selected songs to the playing queue.
 *
 * */
    class AddToPlaylistConfirmListener implements DialogInterface.OnClickListener
    {
        final AddToPlaylistClickListener owner;
        AddToPlaylistConfirmListener(AddToPlaylistClickListener owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            AppState.playQueue.addAll(AppState.selectedSongs);
            Toast.makeText(owner.activity, R.string.songs_added_successfully, Toast.LENGTH_LONG).show();
        }
    }
