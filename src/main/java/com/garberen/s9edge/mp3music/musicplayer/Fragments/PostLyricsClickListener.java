/*
 * On a click, opens the post form dialog when the activity reports it is online, and otherwise
 * shows a long toast asking for an internet connection.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;
import android.widget.Toast;

class PostLyricsClickListener implements View.OnClickListener {

	final PostAct activity;

	PostLyricsClickListener(PostAct activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (activity.isOnline()) {
			PostFormDialog dialog = new PostFormDialog(activity, activity);
			dialog.show();
		} else Toast.makeText(activity, "Internet connection is required to show the lyrics", Toast.LENGTH_LONG).show();
	}
}
