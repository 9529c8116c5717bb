/*
 * Opens an AddToPlaylistDialog for the song id of NowPlayingFragment's current song. If that fails
 * with any exception, the fragment reloads the song using its sourceType and builds the dialog a
 * second time; a failure there is not caught.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class InfoDialogFallbackListener implements View.OnClickListener {
    final NowPlayingFragment owner;

    InfoDialogFallbackListener(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        try {
            @SuppressWarnings("deprecation")
            AddToPlaylistDialog addDialog = new AddToPlaylistDialog(owner.getActivity(), NowPlayingFragment.currentSong.getSongId());
            addDialog.show();
        } catch (Exception e) {
            owner.loadCurrentSong(owner.sourceType);
            @SuppressWarnings("deprecation")
            AddToPlaylistDialog addDialog = new AddToPlaylistDialog(owner.getActivity(), NowPlayingFragment.currentSong.getSongId());
            addDialog.show();
        }

    }
}
