/*
 * Opens the album sort popup at the settings screen's album sort icon. The chosen item goes to
 * AlbumSortMenuItemListener, which writes to the "alb_order" preferences file.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

class AlbumSortClickListener2 implements View.OnClickListener {
    final SettingsActivity activity;

    AlbumSortClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = this.activity.getSharedPreferences("alb_order", Context.MODE_PRIVATE);
        // A new editor is opened on each click and handed to the menu listener, which commits
        // through it.
        SharedPreferences.Editor editor = prefs.edit();
        PopupMenu menu = new PopupMenu(this.activity, this.activity.albumSortIcon);
        menu.inflate(R.menu.menu_sort_album);
        menu.show();
        // Attaching the listener after show() still catches every pick, because items can only be
        // chosen once the popup is on screen.
        menu.setOnMenuItemClickListener(new AlbumSortMenuItemListener(this, editor));
    }
}
