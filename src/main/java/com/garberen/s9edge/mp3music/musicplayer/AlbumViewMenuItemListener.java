/*
 * Saves the album layout chosen in the popup to the "isgrid" preferences file. Grid stores "grid"
 * true and "idd" 1; story stores "grid" false and "idd" 0. It then reads "grid" back and sets the
 * settings screen's album view label to match.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

class AlbumViewMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final AlbumViewMenuListener owner;
    final SharedPreferences.Editor editor;

    AlbumViewMenuItemListener(AlbumViewMenuListener albumViewMenuListener, SharedPreferences.Editor editor) {
        this.owner = albumViewMenuListener;
        this.editor = editor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case commits synchronously, so the read below sees the value just chosen. Any other
        // id changes nothing, and only the label refresh runs.
        switch(item.getItemId()) {
            case R.id.gridView:
                this.editor.putBoolean("grid", true);
                this.editor.putInt("idd", 1);
                this.editor.commit();
                break;
            case R.id.storyView:
                this.editor.putBoolean("grid", false);
                this.editor.putInt("idd", 0);
                this.editor.commit();
        }

        SharedPreferences prefs = this.owner.activity.getSharedPreferences("isgrid", Context.MODE_PRIVATE);
        // A missing key reads as false, so before any choice the label shows story view.
        boolean isGrid = prefs.getBoolean("grid", false);
        if(isGrid) {
            this.owner.activity.albumViewText.setText("VIEW BY : GRID VIEW");
        } else {
            this.owner.activity.albumViewText.setText("VIEW BY : STORY VIEW");
        }

        return true;
    }
}
