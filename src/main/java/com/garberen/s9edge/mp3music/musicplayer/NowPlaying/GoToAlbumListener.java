/*
 * Click handler that opens AlbumActivity for the album of NowPlayingFragment2.currentSong, passing
 * the album id, the album name and an empty status in the intent extras. When reading currentSong
 * throws a NullPointerException, it first refills currentSong with loadQueue using the fragment's
 * playMode and then builds the same intent again.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AlbumActivity;

class GoToAlbumListener implements View.OnClickListener {

    final NowPlayingFragment2 fragment;

    GoToAlbumListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(this.fragment.getActivity(),
                    AlbumActivity.class);
            Bundle bundle = new Bundle();
            // Only a NullPointerException leads to the reload-and-retry path below; any other
            // exception, and any failure inside the retry itself, leaves onClick.
            bundle.putLong("fdfd", NowPlayingFragment2.currentSong.getAlbumId());
            bundle.putString("name", NowPlayingFragment2.currentSong.getAlbum());
            bundle.putString("status", "");
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        } catch (NullPointerException ex) {
            this.fragment.loadQueue(this.fragment.playMode);
            Intent intent = new Intent(this.fragment.getActivity(),
                    AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("fdfd", NowPlayingFragment2.currentSong.getAlbumId());
            bundle.putString("name", NowPlayingFragment2.currentSong.getAlbum());
            bundle.putString("status", "");
            intent.putExtras(bundle);
            this.fragment.startActivity(intent);
        }

    }
}
