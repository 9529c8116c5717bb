/*
 * Click handler for the Cancel button of the playlist delete dialog. It holds the
 * PlaylistDeleteListener that opened the dialog and does nothing else, leaving the dialog to close
 * itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class PlaylistDeleteCancelListener implements DialogInterface.OnClickListener {
	PlaylistDeleteCancelListener(PlaylistDeleteListener l) {
		listener = l;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}

	private final PlaylistDeleteListener listener;
}
