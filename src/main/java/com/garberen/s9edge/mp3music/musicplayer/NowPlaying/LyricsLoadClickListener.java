/*
 * On click, checks that a current song exists and the network is connected, showing a long toast
 * for whichever check fails first; otherwise it opens the lyrics panel, hides the no-lyrics
 * message and the show button, and starts a LyricsLoadTask.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

class LyricsLoadClickListener implements View.OnClickListener {

    final NowPlayingFragment4 fragment;

    LyricsLoadClickListener(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The song check comes first because LyricsLoadTask reads currentSong as soon as it
        // starts.
        if (fragment.currentSong == null) {
            android.widget.Toast.makeText(fragment.getActivity(), R.string.oops_cannot_load_lyrics, android.widget.Toast.LENGTH_LONG).show();
        } else if (!fragment.isNetworkConnected()) {
            android.widget.Toast.makeText(fragment.getActivity(), R.string.internet_connection_is_required, android.widget.Toast.LENGTH_LONG).show();
        } else {
            fragment.lyricsLayout.setVisibility(View.VISIBLE);
            fragment.noLyricsLayout.setVisibility(View.GONE);
            fragment.showLyricsButton.setVisibility(View.GONE);
            new LyricsLoadTask(fragment).execute();
        }
    }
}
