/*
 * Turns a tap on a playlist row into an insert. The row position indexes the dialog's playlistIds,
 * then either the single song or all songIds are added depending on multipleMode, and the dialog
 * closes. Long presses do nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.view.View;

class AddToPlaylistItemListener implements ItemClickListener {
    final AddToPlaylistDialog dialog;

    AddToPlaylistItemListener(AddToPlaylistDialog addToPlaylistDialog) {
        this.dialog = addToPlaylistDialog;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (dialog.multipleMode){
            dialog.addSongsToPlaylist(dialog.activity, dialog.songIds, dialog.playlistIds[position]);
            dialog.dismiss();
        } else{
            dialog.addSongToPlaylist(dialog.activity, dialog.songId, dialog.playlistIds[position]);
            dialog.dismiss();
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
