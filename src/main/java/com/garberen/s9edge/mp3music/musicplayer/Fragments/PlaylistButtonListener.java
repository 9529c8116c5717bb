/*
 * Click handler for the playlist screen's button that opens a CreatePlaylistDialog.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.CreatePlaylistDialog;

class PlaylistButtonListener implements View.OnClickListener {
    final PlaylistFragment owner;

    PlaylistButtonListener(PlaylistFragment playlistFragment) {
        owner = playlistFragment;
    }

    public void onClick(View view) {
        // The activity is looked up when the click happens, so the dialog uses whatever activity
        // hosts the fragment at that moment.
        CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog(owner.getActivity());
        createPlaylistDialog.show();
    }
}
