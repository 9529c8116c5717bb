package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

/**
 * Deletes the Songs tab row's song from the device and drops its row and its entry in
 * AppState.downloadedSongs, which the rows index.
 */
class SongDeleteConfirmListener implements DialogInterface.OnClickListener {

    final SongAdapter adapter;
    final int position;

    SongDeleteConfirmListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SongAdapter.deleteSongs(adapter.context, new long[]{adapter.selectedSong.getSongId()}, adapter.selectedSong.toString());
        adapter.items.remove(position);
        AppState.downloadedSongs.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
