/*
 * Click handler that closes NowPlayingFragment's lyrics overlay by hiding the lyrics layout and
 * the no-lyrics layout together.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

class DismissPanelClickListener implements View.OnClickListener {
    final NowPlayingFragment owner;

    DismissPanelClickListener(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.lyricsLayout.setVisibility(View.GONE);
        owner.noLyricsLayout.setVisibility(View.GONE);
    }
}
