/*
 * Opens the add-to-playlist dialog for the current song id. Any exception on the first try, such
 * as a null currentSong, leads to one reload through loadCurrentSong with the fragment's status
 * and a second attempt that is not caught.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class SongInfoClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    SongInfoClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {

            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(fragment.getActivity(), fragment.currentSong.getSongId());
            addToPlaylistDialog.show();
        } catch (Exception e) {
            fragment.loadCurrentSong(fragment.status);
            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(fragment.getActivity(), fragment.currentSong.getSongId());
            addToPlaylistDialog.show();
        }
    }
}
