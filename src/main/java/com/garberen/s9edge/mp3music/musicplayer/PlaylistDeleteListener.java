/*
 * Opens a confirmation dialog whose message ends with the playlist name taken from the activity's
 * intent extras.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

class PlaylistDeleteListener implements View.OnClickListener {
	PlaylistDeleteListener(PlaylistActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Delete sits on the negative button and Cancel on the positive one. The launching intent
		// must carry extras with a "name" entry for the message to be built.
		new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.confirm))
				.setMessage(activity.getString(R.string.want_to_delete_playlist) + activity.getIntent().getExtras().getString("name"))
				.setNegativeButton(R.string.DELETE, new PlaylistDeleteConfirmListener(this)).setPositiveButton(R.string.CANCEL, new PlaylistDeleteCancelListener(this)).create().show();
	}

	final PlaylistActivity activity;
}
