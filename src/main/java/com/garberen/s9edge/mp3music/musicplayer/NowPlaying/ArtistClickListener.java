/*
 * Opens the artist screen for the current song, passing only the artist name under "name". A
 * NullPointerException from an unset currentSong leads to one reload through loadCurrentSong and a
 * second attempt.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;

class ArtistClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    ArtistClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(fragment.getActivity(), ArtistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", fragment.currentSong.getArtist());
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } catch (NullPointerException e) {
            // status holds the source code last set by a broadcast or a next or previous tap, so
            // the reload indexes that list with AppState.songPosition.
            fragment.loadCurrentSong(fragment.status);
            Intent intent = new Intent(fragment.getActivity(), ArtistActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", fragment.currentSong.getArtist());
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
