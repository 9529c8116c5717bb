/*
 * Asks PlaybackControls to play the previous track, first setting the fragment's sourceType to 11
 * when the shuffle preference is on, else to the saved "status" value, 0 if absent.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleClickListener2 implements View.OnClickListener {
    final NowPlayingFragment owner;

    ShuffleClickListener2(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (owner.getActivity().getSharedPreferences("shuffle", owner.getActivity().MODE_PRIVATE).getBoolean("shuffle", false)) {
            owner.sourceType = 11;
        } else {
            owner.sourceType = owner.prefs.getInt("status", 0);
        }
        PlaybackControls.playPrevious(owner.getActivity(), owner.sourceType);
    }
}
