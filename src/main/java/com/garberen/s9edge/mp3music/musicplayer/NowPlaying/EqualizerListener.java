/*
 * Launches EqualizerActivity when the bound view is clicked. Any exception from starting it is
 * caught and ignored, so a failed launch leaves the screen unchanged and shows no message.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EqualizerActivity;

class EqualizerListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    EqualizerListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.startActivity(new Intent(fragment.getActivity(), EqualizerActivity.class));
        } catch (Exception e) {
        }

    }
}
