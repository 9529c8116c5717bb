/*
 * Opens ArtistActivity for the artist of NowPlayingFragment's current song, passing only the
 * artist name as the "name" extra.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;

class ArtistClickListener2 implements View.OnClickListener {
    final NowPlayingFragment owner;

    ArtistClickListener2(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            Intent i = new Intent(owner.getActivity(),
                    ArtistActivity.class);
            Bundle extras = new Bundle();
            extras.putString("name",
                    NowPlayingFragment.currentSong.getArtist());
            i.putExtras(extras);
            owner.startActivity(i);
        } catch (NullPointerException e) {
            owner.loadCurrentSong(owner.sourceType);
            Intent i = new Intent(owner.getActivity(),
                    ArtistActivity.class);
            Bundle extras = new Bundle();
            extras.putString("name",
                    NowPlayingFragment.currentSong.getArtist());
            i.putExtras(extras);
            owner.startActivity(i);
        }
    }
}
