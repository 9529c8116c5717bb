/*
 * Handles the lyrics button. With no current song or no network, it shows a long toast and stops.
 * Otherwise it shows the lyrics layout, hides the no-lyrics layout and starts a LyricsFetchTask.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

class LyricsButtonListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    LyricsButtonListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This check comes first because LyricsFetchTask reads currentSong as soon as it starts.
        if (NowPlayingFragment2.currentSong == null) {
            Toast.makeText(fragment.getActivity(), R.string.oops_cannot_load_lyrics, Toast.LENGTH_LONG).show();
        } else if (!fragment.isNetworkConnected()) {
            Toast.makeText(fragment.getActivity(), R.string.internet_connection_is_required, Toast.LENGTH_LONG).show();
        } else {
            fragment.lyricsLayout.setVisibility(View.VISIBLE);
            fragment.noLyricsLayout.setVisibility(View.GONE);
            (new LyricsFetchTask(fragment)).execute();
        }
    }
}
