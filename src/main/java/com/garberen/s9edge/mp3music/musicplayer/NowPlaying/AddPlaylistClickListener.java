/*
 * Click handler for the add-to-playlist area of the now-playing screen: it opens
 * AddToPlaylistDialog for the song held in NowPlayingFragment2.currentSong, and if that first
 * attempt throws, it reloads the current song through the fragment's loadQueue with its playMode
 * and tries once more.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class AddPlaylistClickListener implements View.OnClickListener {

    final NowPlayingFragment2 fragment;

    AddPlaylistClickListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        try {
            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(
                    this.fragment.getActivity(),
                    NowPlayingFragment2.currentSong.getSongId());
            addToPlaylistDialog.show();
        } catch (Exception ex) {
            // A second failure here is not caught and leaves onClick.
            this.fragment.loadQueue(this.fragment.playMode);
            AddToPlaylistDialog addToPlaylistDialog = new AddToPlaylistDialog(
                    this.fragment.getActivity(),
                    NowPlayingFragment2.currentSong.getSongId());
            addToPlaylistDialog.show();
        }
    }
}
