/*
 * Starts a lyrics lookup for NowPlayingFragment3's current song: it needs a song and a connection,
 * then shows the lyrics layout, hides the no-lyrics message and runs LyricsLoadTask2, which fills
 * lyricsView or reveals the no-lyrics layout.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

class LyricsClickListener implements View.OnClickListener {
    final NowPlayingFragment3 owner;

    LyricsClickListener(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // This check matters because LyricsLoadTask2.onPreExecute reads currentSong directly.
        if (NowPlayingFragment3.currentSong == null)
            Toast.makeText(owner.getActivity(), R.string.oops_cannot_load_lyrics, Toast.LENGTH_LONG).show();
        else {
            if (!owner.isOnline()) {
                Toast.makeText(owner.getActivity(), R.string.internet_connection_is_required, Toast.LENGTH_LONG).show();
            } else {
                owner.lyricsLayout.setVisibility(View.VISIBLE);
                owner.noLyricsLayout.setVisibility(View.GONE);
                new LyricsLoadTask2(owner).execute();
            }
        }
    }
}
