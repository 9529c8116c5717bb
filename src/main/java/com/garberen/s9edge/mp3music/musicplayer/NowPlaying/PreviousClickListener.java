/*
 * Steps back one track. Status becomes 11 when shuffle is on and otherwise takes the saved
 * "status" from the "noti" prefs (default 0); that code goes to PlaybackControls.playPrevious.
 * Unlike the next listener, it passes no repeat mode or shuffle flag.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class PreviousClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    PreviousClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity().getSharedPreferences("shuffle", fragment.getActivity().MODE_PRIVATE).getBoolean("shuffle", false)) {
            fragment.status = 11;
        } else {
            fragment.status = fragment.prefs.getInt("status", 0);
        }
        PlaybackControls.playPrevious(fragment.getActivity(), fragment.status);
    }
}
