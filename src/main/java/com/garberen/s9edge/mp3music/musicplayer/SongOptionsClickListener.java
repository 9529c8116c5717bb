/*
 * Opens the options popup for a row's song. The row's item and song are first stored on the
 * adapter, so the menu and delete listeners act on that song.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.PopupMenu;

/**
 * Opens the row popup (songs_recy_menu) for the tapped Songs tab row's song.
 */
class SongOptionsClickListener implements View.OnClickListener {

    final SongRowViewHolder holder;

    SongOptionsClickListener(SongRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // A negative position means the holder is no longer bound to a row, for example during a
        // removal, so the tap is ignored.
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        holder.adapter.currentItem = holder.adapter.items.get(position);
        holder.adapter.selectedSong = holder.adapter.currentItem.getDetails();
        PopupMenu popupMenu = new PopupMenu(holder.adapter.context, view);
        popupMenu.setOnMenuItemClickListener(new SongOptionsMenuListener(holder.adapter, position));
        popupMenu.inflate(R.menu.songs_recy_menu);
        popupMenu.show();
    }
}
