/*
 * Turns a sort-menu choice into a MediaStore sort-order string, saves it under "order_art" in the
 * private "al_order" preferences, then asks the artist activity to reload. Each case writes a
 * column name, adding " DESC" for the descending orders (date added, year, duration and Z-A), and
 * commits before calling loadArtists.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;

class ArtistSortMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    final ArtistSortClickListener parentSortClickListener;

    ArtistSortMenuItemListener(ArtistSortClickListener parentSortClickListener) {
        this.parentSortClickListener = parentSortClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // An editor is opened on every click, but only a matching case writes to it, so an unknown
        // item id leaves the stored order unchanged and skips the reload.
        SharedPreferences.Editor editor =
                parentSortClickListener.artistActivity.getSharedPreferences("al_order", parentSortClickListener.artistActivity.MODE_PRIVATE).edit();
        switch (item.getItemId()) {
            case R.id.a_z:
                editor.putString("order_art", MediaStore.Audio.Media.TITLE_KEY);
                // commit writes synchronously, so the new order is stored before loadArtists runs.
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
            case R.id.z_a:
                // Example: the z_a item stores TITLE_KEY followed by " DESC", which reverses the
                // a_z order.
                editor.putString("order_art", MediaStore.Audio.Media.TITLE_KEY + " DESC");
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
            case R.id.filename:
                editor.putString("order_art", MediaStore.Audio.Media.DATA);
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
            case R.id.date:
                editor.putString("order_art", MediaStore.Audio.Media.DATE_ADDED + " DESC");
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
            case R.id.year:
                editor.putString("order_art", MediaStore.Audio.Media.YEAR + " DESC");
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
            case R.id.album:
                editor.putString("order_art", MediaStore.Audio.Media.ALBUM);
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
            case R.id.duration:
                editor.putString("order_art", MediaStore.Audio.Media.DURATION + " DESC");
                editor.commit();
                parentSortClickListener.artistActivity.loadArtists();
                break;
        }
        // Returning false tells PopupMenu the click was not consumed.
        return false;
    }

}
