/*
 * Runs when the delete dialog's DELETE button is pressed: it removes the selected song from the
 * device through SongListAdapter.deleteSongs, then drops its row from the list.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.DialogInterface;

class ConfirmDeleteClickListener implements DialogInterface.OnClickListener {
    final OptionsMenuClickListener parent;

    ConfirmDeleteClickListener(OptionsMenuClickListener optionsMenuClickListener) {
        this.parent = optionsMenuClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        SongListAdapter.deleteSongs(this.parent.optionsListener.holder.adapter.context, new long[]{this.parent.optionsListener.holder.adapter.selectedSong.getSongId()}, this.parent.optionsListener.holder.adapter.selectedItem.getTitle());
        // The row leaves entries before notifyItemRemoved, so the item count the RecyclerView
        // reads afterwards already matches; position is the one captured when the popup opened.
        this.parent.optionsListener.holder.adapter.entries.remove(this.parent.position);
        this.parent.optionsListener.holder.adapter.notifyItemRemoved(this.parent.position);
    }
}
