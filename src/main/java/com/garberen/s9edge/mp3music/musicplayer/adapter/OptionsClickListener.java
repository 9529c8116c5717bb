/*
 * Opens the per-row options popup: it stores the tapped row and its Song details in the adapter's
 * shared selection fields, then shows the songs menu handled by OptionsMenuClickListener.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.garberen.s9edge.mp3music.musicplayer.R;

class OptionsClickListener implements View.OnClickListener {
    final SongViewHolder holder;
    final SongListAdapter adapter;

    OptionsClickListener(SongViewHolder holder, SongListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    public void onClick(View view) {
        final int position = this.holder.getPosition();
        // getPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no adapter
        // position, such as during removal, so the tap is ignored.
        if (position < 0) {
            return;
        }
        // Every menu action reads these fields, so they must be set before the popup shows.
        this.holder.adapter.selectedItem = this.holder.adapter.entries.get(position);
        this.holder.adapter.selectedSong = this.holder.adapter.selectedItem.getDetails();
        PopupMenu popupMenu = new PopupMenu(this.holder.adapter.context, view);
        popupMenu.setOnMenuItemClickListener(new OptionsMenuClickListener(this, position));
        popupMenu.inflate(R.menu.songs_recy_menu);
        popupMenu.show();
    }
}
