/*
 * Shows the song sort popup at the song sort icon. It gives SongSortMenuItemListener an editor on
 * "al_order", where the chosen order and label are stored.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

class SongSortClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SongSortClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.activity, this.activity.songSortIcon);
        menu.inflate(R.menu.menu_song_sort);
        menu.show();
        // This file name must match the one SongSortMenuItemListener reads back, or the label
        // would not follow the choice.
        SharedPreferences prefs = this.activity.getSharedPreferences("al_order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        menu.setOnMenuItemClickListener(new SongSortMenuItemListener(this, editor));
    }
}
