/*
 * Hides both lyrics panels of NowPlayingFragment3, the loaded-lyrics layout and the no-lyrics
 * message, closing the overlay in one click.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    HidePanelClickListener(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        owner.lyricsLayout.setVisibility(View.GONE);
        owner.noLyricsLayout.setVisibility(View.GONE);
    }
}
