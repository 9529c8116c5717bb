/*
 * Turns the song sort item chosen in the popup into an "order" clause and a "name" label in
 * "al_order", and commits both. It then reads the label back and shows it in the settings screen's
 * song sort text. Title sorts use "title_key". Duration and year sort descending, so the longest
 * and newest songs come first. An item id not listed writes nothing, but the label is still
 * refreshed from what is stored.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

class SongSortMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final SongSortClickListener owner;
    final SharedPreferences.Editor editor;

    SongSortMenuItemListener(SongSortClickListener owner, SharedPreferences.Editor editor) {
        this.owner = owner;
        this.editor = editor;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.album:
                this.editor.putString("order", "album");
                this.editor.putString("name", "ALBUM");
                this.editor.commit();
                break;
            // The case with id R.id.darkTheme stores the artist order and label.
            case R.id.darkTheme:
                this.editor.putString("order", "artist");
                this.editor.putString("name", "ARTIST");
                this.editor.commit();
                break;
            case R.id.duration:
                this.editor.putString("order", "duration DESC");
                this.editor.putString("name", "DURATION");
                this.editor.commit();
                break;
            // The ids R.id.az and R.id.za also appear in ArtistSortMenuItemListener2; each
            // listener maps them to its own clauses.
            case R.id.az:
                this.editor.putString("order", "title_key");
                this.editor.putString("name", "A-Z");
                this.editor.commit();
                break;
            case R.id.za:
                this.editor.putString("order", "title_key DESC");
                this.editor.putString("name", "Z-A");
                this.editor.commit();
                break;
            case R.id.year:
                this.editor.putString("order", "year DESC");
                this.editor.putString("name", "YEAR");
                this.editor.commit();
        }

        Log.d("SettingsActivity", "SOrt");
        // The label is read after commit(), so it shows the new choice. Picking duration gives
        // "SORT BY: DURATION", and with nothing stored the text is "SORT BY: A-Z".
        this.owner.activity.songSortText.setText("SORT BY: " + this.owner.activity.getSharedPreferences("al_order", Context.MODE_PRIVATE).getString("name", "A-Z"));
        return true;
    }
}
