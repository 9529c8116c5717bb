/*
 * Maps each artist sort item to an "order" clause and a "name" label in "ar_order", and commits
 * both. It then reads the label back to refresh the settings screen's artist sort text. A-Z and
 * Z-A sort on "artist_key". Both count options sort descending, so the largest counts come first.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

class ArtistSortMenuItemListener2 implements PopupMenu.OnMenuItemClickListener {
    final ArtistSortClickListener2 owner;
    final SharedPreferences.Editor editor;

    ArtistSortMenuItemListener2(ArtistSortClickListener2 owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Ids outside these four cases write nothing, yet the label below is still redrawn from
        // what is stored.
        switch(item.getItemId()) {
            case R.id.az:
                this.editor.putString("order", "artist_key");
                this.editor.putString("name", "A-Z");
                this.editor.commit();
                break;
            case R.id.noa:
                this.editor.putString("order", "number_of_albums DESC");
                this.editor.putString("name", "NUMBER OF ALBUMS");
                this.editor.commit();
                break;
            case R.id.nos:
                this.editor.putString("order", "number_of_tracks DESC");
                this.editor.putString("name", "NUMBER OF SONGS");
                this.editor.commit();
                break;
            case R.id.za:
                this.editor.putString("order", "artist_key DESC");
                this.editor.putString("name", "Z-A");
                this.editor.commit();
        }

        // With no stored label the text reads "SORT BY: A-Z". After picking the albums-count item
        // it reads "SORT BY: NUMBER OF ALBUMS".
        this.owner.activity.artistSortText.setText("SORT BY: " + this.owner.activity.getSharedPreferences("ar_order", Context.MODE_PRIVATE).getString("name", "A-Z"));
        return true;
    }
}
