/*
 * Shows the album view popup at the album view icon. It passes an editor on "isgrid" to
 * AlbumViewMenuItemListener, which stores the choice and updates the label.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;

class AlbumViewMenuListener implements View.OnClickListener {
    final SettingsActivity activity;

    AlbumViewMenuListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PopupMenu menu = new PopupMenu(this.activity, this.activity.albumViewIcon);
        menu.inflate(R.menu.menu_album_view);
        menu.show();
        // This file name must match the one AlbumViewMenuItemListener reads back, or the label
        // would not follow the stored choice.
        SharedPreferences prefs = this.activity.getSharedPreferences("isgrid", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        menu.setOnMenuItemClickListener(new AlbumViewMenuItemListener(this, editor));
    }
}
