/*
 * Handles a click by working out the source type and repeat mode from preferences. It then asks
 * PlaybackControls.playNext, with the application context, to move on.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class PlaybackModeListener implements View.OnClickListener {

	final NowPlayingFragment4 fragment;

	PlaybackModeListener(NowPlayingFragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences shufflePrefs = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
		// Shuffle on forces source 11. Otherwise the fragment's saved "status" is used, or 0 when
		// it is absent, and either value is stored back into the fragment's sourceType.
		boolean isShuffle = shufflePrefs.getBoolean("shuffle", false);
		if (isShuffle) {
			fragment.sourceType = 11;
		} else {
			fragment.sourceType = fragment.prefs.getInt("status", 0);
		}
		SharedPreferences prefs = fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
		// The repeat mode string defaults to "off" when it was never set.
		String repeatState = prefs.getString("repeat", "off");
		if (repeatState.equals("one")) { // Repeat single song
			repeatState = prefs.getString("repeat", "off");
		} else repeatState = prefs.getString("repeat", "off");
		PlaybackControls.playNext(fragment.getActivity().getApplicationContext(), fragment.sourceType, isShuffle, repeatState);
	}
}
