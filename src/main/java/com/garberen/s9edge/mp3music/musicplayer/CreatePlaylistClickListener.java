/*
 * Handles the save tap in the playlist dialog. It creates a playlist from the typed name, then
 * either refreshes the playlist list and closes the dialog, or shows an error and leaves the
 * dialog open.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.Fragments.PlaylistFragment;

class CreatePlaylistClickListener implements android.view.View.OnClickListener {
    final CreatePlaylistDialog dialog;
    CreatePlaylistClickListener(CreatePlaylistDialog createplaylistdialog){
    	dialog=createplaylistdialog;
    }
	@Override
	public void onClick(View v) {
		long newid = CreatePlaylistDialog.createPlaylist(dialog.activity, dialog.tagsEditText.getText().toString());
		// A result of -1 from createPlaylist covers every failure: an empty name, a duplicate name
		// and any thrown error.
		if (newid != -1) {
			PlaylistFragment.loadPlaylists(dialog.activity);
			Toast.makeText(dialog.activity, "Playlist " + dialog.tagsEditText.getText().toString() + " created successfully", Toast.LENGTH_LONG).show();
			dialog.dismiss();
		} else {
			Toast.makeText(dialog.activity, "Unable to create the playlist " + dialog.tagsEditText.getText().toString(), Toast.LENGTH_LONG).show();
		}
				
	}

}
