/*
 * Reacts to each edit of the activity's search box, reached through the given RadioCheckListener.
 * While text is present it filters the song list, and once the box is emptied it restores the
 * whole list; the before and after hooks do nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

class FragmentSearchWatcher implements TextWatcher {

	/**
	 * Holds the listener whose activity owns the search box, the adapter and the list-rebuild
	 * method used below.
	 */
	final RadioCheckListener fragment;

	FragmentSearchWatcher(RadioCheckListener fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Non-empty text filters on the trimmed query. Clearing the box rebuilds the full list,
		// and any failure during that is logged.
		if (fragment.activity.searchBox.length() != 0) {
			fragment.activity.filterSongs(fragment.activity.searchBox.getText().toString().trim(), fragment.activity.searchBox.length());
		} else {
			try {
				fragment.activity.adapter.clearItems();
				fragment.activity.rebuildList();
				fragment.activity.adapter.notifyDataSetChanged();
			} catch (Exception e) {
				Log.e("FragmentSearchWatcher", "Failed to rebuild the list", e);
				fragment.activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
