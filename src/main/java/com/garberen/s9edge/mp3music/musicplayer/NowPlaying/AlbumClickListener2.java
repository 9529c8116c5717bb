/*
 * Opens AlbumActivity for the album of the song NowPlayingFragment is showing, passing the album
 * id, the album name and an empty status as extras. If the static currentSong is not loaded yet,
 * the fragment reloads it from its sourceType and the launch is tried a second time.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AlbumActivity;

class AlbumClickListener2 implements View.OnClickListener {
    final NowPlayingFragment owner;

    AlbumClickListener2(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            Intent i = new Intent(owner.getActivity(),
                    AlbumActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("fdfd",
                    NowPlayingFragment.currentSong.getAlbumId());
            extras.putString("name",
                    NowPlayingFragment.currentSong.getAlbum());
            extras.putString("status", "");
            i.putExtras(extras);
            owner.startActivity(i);
        } catch (NullPointerException e) {
            owner.loadCurrentSong(owner.sourceType);
            Intent i = new Intent(owner.getActivity(),
                    AlbumActivity.class);
            Bundle extras = new Bundle();
            extras.putLong("fdfd",
                    NowPlayingFragment.currentSong.getAlbumId());
            extras.putString("name",
                    NowPlayingFragment.currentSong.getAlbum());
            extras.putString("status", "");
            i.putExtras(extras);
            owner.startActivity(i);
        }
    }
}
