/*
 * Starts a lyrics lookup from NowPlayingFragment. Without a current song or a network connection
 * it shows a long toast and stops; otherwise it opens the lyrics layout and runs LyricsLoadTask3.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.R;

class LyricsLoadClickListener2 implements View.OnClickListener {
    final NowPlayingFragment owner;

    LyricsLoadClickListener2(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        if (NowPlayingFragment.currentSong == null)
            Toast.makeText(owner.getActivity(), R.string.oops_cannot_load_lyrics, Toast.LENGTH_LONG).show();
        else {
            if (!owner.isNetworkAvailable()) {
                Toast.makeText(owner.getActivity(), R.string.internet_connection_is_required, Toast.LENGTH_LONG).show();
            } else {
                // Both panels are set before the task starts, so a no-lyrics message left from an
                // earlier lookup is hidden.
                owner.lyricsLayout.setVisibility(View.VISIBLE);
                owner.noLyricsLayout.setVisibility(View.GONE);
                new LyricsLoadTask3(owner).execute();
            }
        }
    }
}
