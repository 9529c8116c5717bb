package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class PostSearchWatcher implements TextWatcher {

	final PostAct activity;

	PostSearchWatcher(PostAct activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Filters on the trimmed text but passes the untrimmed length. An empty box restores the
		// full list, and rebuild errors are logged.
		if (activity.searchBox.length() != 0) {
			activity.filterSongs(activity.searchBox.getText().toString().trim(), activity.searchBox.length());
		} else {
			try {
				activity.adapter.clearItems();
				activity.rebuildList();
				activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.e("PostSearchWatcher", "Failed to rebuild the list", e);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
