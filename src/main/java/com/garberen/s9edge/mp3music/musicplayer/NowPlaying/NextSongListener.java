/*
 * Click handler for the next button: it works out the queue mode, stores it on the fragment, reads
 * the repeat setting and asks PlaybackControls.playNext to advance. With shuffle on the mode is
 * forced to 11, the seeded shuffled queue; otherwise it comes from the "status" entry of the
 * fragment's prefs, or 0 when that entry is absent.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class NextSongListener implements View.OnClickListener {

    final NowPlayingFragment2 fragment;

    NextSongListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View button) {
        SharedPreferences sharedPreferences = this.fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        boolean shuffleEnabled = sharedPreferences.getBoolean("shuffle", false);
        if (shuffleEnabled) {
            this.fragment.playMode = 11;
        } else {
            this.fragment.playMode = this.fragment.prefs.getInt("status", 0);
        }
        sharedPreferences = this.fragment.getActivity().getSharedPreferences("repeat", Context.MODE_PRIVATE);
        // Repeat is read from the "repeat" prefs, "off" when never set, and passed to playNext
        // unchanged.
        String repeatMode = "";
        if (sharedPreferences.getString("repeat", "off").equals("one")) {
            repeatMode = sharedPreferences.getString("repeat", "off");
        } else {
            repeatMode = sharedPreferences.getString("repeat", "off");
        }
        PlaybackControls.playNext(this.fragment.getActivity().getApplicationContext(), this.fragment.playMode, shuffleEnabled, repeatMode);
    }
}
