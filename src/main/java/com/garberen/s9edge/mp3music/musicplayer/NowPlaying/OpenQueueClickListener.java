/*
 * Opens PlayingQActivity, then finishes the activity hosting NowPlayingFragment3, so the queue
 * screen replaces the now-playing screen instead of stacking on it.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.PlayingQActivity;

class OpenQueueClickListener implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    OpenQueueClickListener(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.startActivity(new Intent(owner.getActivity(), PlayingQActivity.class));
        owner.getActivity().finish();
    }
}
