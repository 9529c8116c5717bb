/*
 * Opens the artist sort popup at the artist sort icon. It gives ArtistSortMenuItemListener2 an
 * editor on "ar_order", where the chosen order and its label are stored.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

class ArtistSortClickListener2 implements View.OnClickListener {
    final SettingsActivity activity;

    ArtistSortClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = this.activity.getSharedPreferences("ar_order", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        PopupMenu menu = new PopupMenu(this.activity, this.activity.artistSortIcon);
        menu.inflate(R.menu.menu_sort_artist);
        menu.show();
        // A new listener and editor are made for each popup, so each click handles its own menu.
        menu.setOnMenuItemClickListener(new ArtistSortMenuItemListener2(this, editor));
    }
}
