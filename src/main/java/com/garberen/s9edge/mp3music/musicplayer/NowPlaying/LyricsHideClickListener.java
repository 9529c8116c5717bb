/*
 * Hides the lyrics panel and shows the show-lyrics button again, undoing the visibility changes
 * LyricsLoadClickListener makes before fetching.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

class LyricsHideClickListener implements View.OnClickListener {

    final NowPlayingFragment4 fragment;

    LyricsHideClickListener(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showLyricsButton.setVisibility(View.VISIBLE);
        fragment.lyricsLayout.setVisibility(View.GONE);
    }
}
