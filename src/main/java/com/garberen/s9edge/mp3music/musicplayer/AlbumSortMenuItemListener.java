/*
 * Saves the album sort choice from the popup as two strings in "alb_order": "order" holds a sort
 * clause such as "album_key DESC", and "name" holds the label shown on screen. After the switch it
 * reads the label back from the same file and refreshes the settings screen's album sort text. All
 * writes go through the editor that AlbumSortClickListener2 opened for this popup.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.widget.PopupMenu;

class AlbumSortMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final AlbumSortClickListener2 owner;
    final SharedPreferences.Editor editor;

    AlbumSortMenuItemListener(AlbumSortClickListener2 owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case writes both keys and commits with commit(), which writes synchronously, so the
        // read-back below sees the new label. Any other id writes nothing, and the label is only
        // redrawn from the stored value.
        switch(item.getItemId()) {
            case R.id.menu_sort_by_artist:
                this.editor.putString("order", "artist");
                this.editor.putString("name", "ARTIST");
                this.editor.commit();
                break;
            case R.id.menu_sort_by_az:
                this.editor.putString("order", "album_key");
                this.editor.putString("name", "A-Z");
                this.editor.commit();
                break;
            case R.id.menu_sort_by_za:
                this.editor.putString("order", "album_key DESC");
                this.editor.putString("name", "Z-A");
                this.editor.commit();
                break;
            case R.id.menu_sort_by_track_number:
                this.editor.putString("order", "numsongs DESC");
                this.editor.putString("name", "NUMBER OF SONGS");
                this.editor.commit();
                break;
            case R.id.menu_sort_by_year:
                this.editor.putString("order", "minyear DESC");
                this.editor.putString("name", "YEAR");
                this.editor.commit();
        }

        // With nothing stored, the label falls back to "A-Z". Choosing the Z-A item gives "SORT
        // BY: Z-A".
        this.owner.activity.albumSortText.setText("SORT BY: " + this.owner.activity.getSharedPreferences("alb_order", Context.MODE_PRIVATE).getString("name", "A-Z"));
        return true;
    }
}
