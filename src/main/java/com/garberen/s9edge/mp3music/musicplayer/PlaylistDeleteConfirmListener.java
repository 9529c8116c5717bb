/*
 * When deletion is confirmed, removes the activity's playlist, reloads the playlist list, shows a
 * toast and finishes PlaylistActivity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.Fragments.PlaylistFragment;

class PlaylistDeleteConfirmListener implements DialogInterface.OnClickListener {
	PlaylistDeleteConfirmListener(PlaylistDeleteListener l) {
		listener = l;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		PlaylistActivity.removePlaylist(listener.activity, listener.activity.playlistId);
		// The reload runs after the removal, so the list no longer contains the deleted playlist
		// by the time the activity closes.
		PlaylistFragment.loadPlaylists(listener.activity);
		Toast.makeText(listener.activity, R.string.playlist_successfully_deleted, Toast.LENGTH_LONG).show();
		listener.activity.finish();
	}

	private final PlaylistDeleteListener listener;
}
