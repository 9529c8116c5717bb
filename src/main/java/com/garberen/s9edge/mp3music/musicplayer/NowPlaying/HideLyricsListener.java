package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

class HideLyricsListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    HideLyricsListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Both the lyrics and the no-lyrics layouts end up hidden.
        fragment.lyricsLayout.setVisibility(View.GONE);
        fragment.noLyricsLayout.setVisibility(View.GONE);
    }
}
