/*
 * Saves the artist layout chosen in the popup to the "grid" preferences file. Cut view stores
 * "grid" true and "idd" 1; list view stores "grid" false and "idd" 0. It then reads "grid" back
 * and sets the artist view label to match.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

class ArtistViewMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ArtistViewClickListener owner;
    final SharedPreferences.Editor editor;

    ArtistViewMenuItemListener(ArtistViewClickListener owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other ids write nothing, and only the label refresh runs.
        switch(item.getItemId()) {
            case R.id.cutView:
                this.editor.putBoolean("grid", true);
                this.editor.putInt("idd", 1);
                this.editor.commit();
                break;
            case R.id.listView:
                this.editor.putBoolean("grid", false);
                this.editor.putInt("idd", 0);
                this.editor.commit();
        }

        SharedPreferences prefs = this.owner.activity.getSharedPreferences("grid", Context.MODE_PRIVATE);
        // A missing "grid" key reads as false, so the default label is list view.
        boolean isGrid = prefs.getBoolean("grid", false);
        if(isGrid) {
            this.owner.activity.artistViewText.setText("VIEW BY : CUT VIEW");
        } else {
            this.owner.activity.artistViewText.setText("VIEW BY : LIST VIEW");
        }

        return true;
    }
}
