/*
 * On click, picks a source type from the stored shuffle flag and passes it with the activity to
 * PlaybackControls.playPrevious.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleModeClickListener implements View.OnClickListener {

    final NowPlayingFragment4 fragment;

    ShuffleModeClickListener(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences preferences = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        // With shuffle on the type is 11; otherwise it is the fragment's saved "status" value, or
        // 0 when none is stored.
        if (preferences.getBoolean("shuffle", false)) {
            fragment.sourceType = 11;
        } else {
            fragment.sourceType = fragment.prefs.getInt("status", 0);
        }
        PlaybackControls.playPrevious(fragment.getActivity(), fragment.sourceType);
    }
}
