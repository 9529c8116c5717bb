/*
 * Handles the play button of PlaylistActivity. For any playlist id other than -1 and -2 it opens
 * SwipePlayAct for that playlist and closes this screen; for those two ids it offers to add the
 * selected songs to a playlist instead.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class PlaylistPlayListener implements View.OnClickListener {
	final private PlaylistActivity activity;

	PlaylistPlayListener(PlaylistActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		if (activity.playlistId != -1L && activity.playlistId != -2L) {
			Intent intent = new Intent(activity, SwipePlayAct.class);
			Bundle bundle = new Bundle();
			// The id and name forwarded here are read from the launching intent, not from
			// activity.playlistId.
			bundle.putLong("id", activity.getIntent().getExtras().getLong("id"));
			bundle.putString("name", activity.getIntent().getExtras().getString("name"));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// Copies song ids from AppState.selectedSongs in iteration order. An empty selection
			// hands a zero-length array to the dialog.
			long[] ids = new long[AppState.selectedSongs.size()];
			int i = 0;
			for (Song song : AppState.selectedSongs) {
				ids[i] = song.getSongId();
				++i;
			}
			AddToPlaylistDialog addDialog = new AddToPlaylistDialog(activity, ids);
			addDialog.show();

		}

	}
}
