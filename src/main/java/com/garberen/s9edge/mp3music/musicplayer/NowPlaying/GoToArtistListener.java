/*
 * Click handler that opens ArtistActivity with the current song's artist under the "name" extra.
 * If reading NowPlayingFragment2.currentSong throws a NullPointerException, currentSong is
 * reloaded through the fragment's loadQueue with its playMode and the intent is built a second
 * time.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;

class GoToArtistListener implements View.OnClickListener {

    final NowPlayingFragment2 fragment;

    GoToArtistListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.fragment.getActivity(),
                    ArtistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", NowPlayingFragment2.currentSong.getArtist());
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        } catch (NullPointerException ex) {
            // loadQueue swallows its own errors, so when it still yields no song the retry throws
            // again, and this time nothing catches it.
            this.fragment.loadQueue(this.fragment.playMode);
            Intent intent = new Intent(this.fragment.getActivity(),
                    ArtistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", NowPlayingFragment2.currentSong.getArtist());
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        }
    }
}
