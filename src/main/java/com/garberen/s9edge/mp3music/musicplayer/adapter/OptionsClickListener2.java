/*
 * Opens the per-row popup menu: it stores the tapped row and its details on the adapter, gives
 * OptionsMenuClickListener2 the row position, and hides the navigation item that would lead back
 * to the screen the list already comes from.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.view.View;
import android.widget.PopupMenu;

import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * Handles the click that opens the menu with options to the selected
 * track
 */

class OptionsClickListener2 implements View.OnClickListener {

    final SongViewHolder2 holder;
    final SongListAdapter2 adapter;

    OptionsClickListener2(SongViewHolder2 holder, SongListAdapter2 adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        final int position = holder.getPosition();
        // A negative position means the holder is no longer bound to a row, so the click is
        // ignored.
        if (position < 0) {
            return;
        }
        // The menu actions read these adapter fields, so they must be set before the menu is
        // shown.
        holder.adapter.currentSong = holder.adapter.songs.get(position);
        holder.adapter.currentTrack = holder.adapter.currentSong.getDetails();

        PopupMenu popupMenu = new PopupMenu(holder.adapter.context, view);
        popupMenu.setOnMenuItemClickListener(new OptionsMenuClickListener2(this, position));

        popupMenu.inflate(R.menu.songs_recy_menu);

        popupMenu.show();

        if (holder.adapter.sourceName.equals("Album")) {
            popupMenu.getMenu().findItem(R.id.goToAlbum).setVisible(false);
        } else if (holder.adapter.sourceName.equals("ArtistFragment")) {
            popupMenu.getMenu().findItem(R.id.goToArtist).setVisible(false);
        }
    }
}
