/*
 * Reloads the song list off the main thread. The background step stores the result of
 * MusicQuery.getSongsExcludingHidden in AppState.downloadedSongs, and the post step clears the
 * fragment's adapter, refills it through loadSongItems and notifies it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.os.AsyncTask;

class SongsLoadTask extends AsyncTask<Void, Void, Void> {
	SongsLoadTask(SongsFragment f) {
		fragment = f;
	}

	@Override
	protected Void doInBackground(Void... voids) {
		Activity activity = fragment.getActivity();
		// If the fragment has no activity, nothing is loaded, but onPostExecute still runs and
		// rebuilds the adapter from the existing AppState list.
		if (activity == null) {
			return null;
		}
		AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(activity);
		return null;
	}

	@Override
	protected void onPostExecute(Void aVoid) {
		fragment.adapter.clearItems();
		fragment.loadSongItems();
		fragment.adapter.notifyDataSetChanged();
	}

	private SongsFragment fragment;
}
