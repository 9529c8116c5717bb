/*
 * Skips to the next track. It reads the shuffle flag, sets the fragment's status to the source
 * code for playback, and passes status, shuffle flag and repeat mode to PlaybackControls.playNext
 * with the application context.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class NextClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    NextClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String repeat;
        boolean shuffle;
        if (fragment.getActivity().getSharedPreferences("shuffle", fragment.getActivity().MODE_PRIVATE).getBoolean("shuffle", false)) {
            shuffle = true;
            // With shuffle on, status 11 selects the seeded shuffled queue that the fragment
            // rebuilds from the "shuffle" prefs.
            fragment.status = 11;
        } else {
            shuffle = false;
            // Otherwise the source code saved under "status" in the "noti" prefs is used,
            // defaulting to 0.
            fragment.status = fragment.prefs.getInt("status", 0);
        }
        // Both branches read the repeat mode the same way and make the same call, so "one" and any
        // other value reach playNext unchanged.
        if (fragment.getActivity().getSharedPreferences("repeat", fragment.getActivity().MODE_PRIVATE).getString("repeat", "off").equals("one")) {
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences("repeat", fragment.getActivity().MODE_PRIVATE);
            repeat = prefs.getString("repeat", "off");
            PlaybackControls.playNext(fragment.getActivity().getApplicationContext(), fragment.status, shuffle, repeat);
        } else {
            SharedPreferences prefs = fragment.getActivity().getSharedPreferences("repeat", fragment.getActivity().MODE_PRIVATE);
            repeat = prefs.getString("repeat", "off");
            PlaybackControls.playNext(fragment.getActivity().getApplicationContext(), fragment.status, shuffle, repeat);
        }
    }
}
