/*
 * Runs the confirmed delete for the track picked in the options menu: it deletes that one song
 * from the device by its id, then removes the row at the position captured when the menu opened
 * and animates that single removal.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final OptionsMenuClickListener2 menuListener;

    DeleteConfirmListener(OptionsMenuClickListener2 menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        long songs [] = {menuListener.optionsClick.holder.adapter.currentTrack.getSongId()};
        SongListAdapter2.deleteSongsFromDevice(menuListener.optionsClick.holder.adapter.context,
                songs, menuListener.optionsClick.holder.adapter.currentSong.getTitle());

        menuListener.optionsClick.holder.adapter.songs.remove(menuListener.position);
        menuListener.optionsClick.holder.adapter.notifyItemRemoved(menuListener.position);
    }
}
