/*
 * Opens the album screen for the song the now-playing fragment shows, putting the album id under
 * "fdfd", the album name under "name" and an empty "status" in the intent extras. If currentSong
 * is still null, the NullPointerException leads to one reload through loadCurrentSong with the
 * fragment's status and a second, identical attempt that is not caught here.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AlbumActivity;

class AlbumClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    AlbumClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("fdfd", fragment.currentSong.getAlbumId());
            bundle.putString("name", fragment.currentSong.getAlbum());
            bundle.putString("status", "");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        } catch (NullPointerException e) {
            // Fills the shared static currentSong from the AppState list picked by status, so the
            // rebuilt intent below has a song to read.
            fragment.loadCurrentSong(fragment.status);
            Intent intent = new Intent(fragment.getActivity(), AlbumActivity.class);
            Bundle bundle = new Bundle();
            bundle.putLong("fdfd", fragment.currentSong.getAlbumId());
            bundle.putString("name", fragment.currentSong.getAlbum());
            bundle.putString("status", "");
            intent.putExtras(bundle);
            fragment.startActivity(intent);
        }
    }
}
