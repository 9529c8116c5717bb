/*
 * Opens PlayingQActivity on click and then finishes the hosting activity, so that activity leaves
 * the back stack instead of staying behind the queue screen.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlayingQActivity;

class OpenPlayingQueueListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    OpenPlayingQueueListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getActivity(), PlayingQActivity.class));
        fragment.getActivity().finish();
    }
}
