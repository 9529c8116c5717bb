/*
 * Skips to the next track through PlaybackControls.playNext, passing the application context, a
 * source type, the shuffle flag and the stored repeat mode.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.SharedPreferences;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class ShuffleRepeatClickListener implements View.OnClickListener {
    final NowPlayingFragment owner;

    ShuffleRepeatClickListener(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        boolean shuffleMode;
        // With shuffle on, the source type is 11; otherwise it is the saved "status". It is stored
        // in owner.sourceType, so later calls on the fragment see it.
        if (owner.getActivity().getSharedPreferences("shuffle", owner.getActivity().MODE_PRIVATE).getBoolean("shuffle", false)) {
            shuffleMode = true;
            owner.sourceType = 11;
        } else {
            owner.sourceType = owner.prefs.getInt("status", 0);
            shuffleMode = false;
        }

        SharedPreferences settings2 = owner.getActivity()
                .getSharedPreferences("repeat", owner.getActivity().MODE_PRIVATE);

        // Each branch yields the stored repeat string itself, so "off" is passed when the key is
        // missing.
        String repeatMode =
                (settings2.getString("repeat", "off").equals("on") ? settings2
                        .getString("repeat", "off") :
                        settings2.getString("repeat", "off").equals("one") ? settings2
                                .getString("repeat", "off")
                                :
                                settings2.getString("repeat", "off"));

        PlaybackControls.playNext(owner.getActivity()
                        .getApplicationContext(), owner.sourceType,
                shuffleMode, repeatMode);
    }
}
