/*
 * Launches EqualizerActivity from NowPlayingFragment3; any exception during the launch is printed
 * and dropped, so a failure leaves the now-playing screen unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EqualizerActivity;

class EqualizerClickListener implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    EqualizerClickListener(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            owner.startActivity(new Intent(owner.getActivity(), EqualizerActivity.class));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }
}
