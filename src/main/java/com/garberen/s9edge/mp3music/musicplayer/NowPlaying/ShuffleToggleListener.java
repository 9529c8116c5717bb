/*
 * On click, it chooses a play mode and stores it in fragment.playMode. The mode is 11 when the
 * "shuffle" preference is true, and otherwise the fragment's stored "status" value, default 0. It
 * then passes that mode to PlaybackControls.playPrevious.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleToggleListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    ShuffleToggleListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean shuffle = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false);
        if (shuffle) {
            fragment.playMode = 11;
        } else {
            fragment.playMode = fragment.prefs.getInt("status", 0);
        }

        PlaybackControls.playPrevious(fragment.getActivity(), fragment.playMode);
    }
}
