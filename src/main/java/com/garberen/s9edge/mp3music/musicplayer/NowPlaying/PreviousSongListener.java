package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

/**
 * Plays the previous song of NowPlayingFragment2's queue: mode 11 (the shuffled queue) while
 * shuffle is stored, otherwise the saved "status".
 */
class PreviousSongListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    PreviousSongListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            fragment.playMode = 11;
        } else {
            fragment.playMode = fragment.prefs.getInt("status", 0);
        }
        PlaybackControls.playPrevious(fragment.getActivity(), fragment.playMode);
    }
}
