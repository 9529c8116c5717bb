/*
 * Handles the sort popup for an album's song list. It reaches the album screen through the
 * AlbumSortClickListener that built it, and that screen supplies both the preferences and the
 * reload. An unknown item leaves the stored order as it is and reports the click as not handled.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/**
 * Saves the chosen MediaStore sort column for an album's songs under "order_alb" in "al_order"
 * (the order MusicQuery.getSongsByAlbum reads), then reloads the album's songs.
 */
class AlbumSortMenuListener implements PopupMenu.OnMenuItemClickListener {

    final AlbumSortClickListener parentSortClickListener;

    AlbumSortMenuListener(AlbumSortClickListener parentSortClickListener) {
        this.parentSortClickListener = parentSortClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The activity is read through the parent listener on every click rather than being kept
        // here.
        AlbumActivity activity = parentSortClickListener.activity;
        SharedPreferences.Editor editor = activity.getSharedPreferences("al_order", activity.MODE_PRIVATE).edit();
        // Each item maps to a sort column, with " DESC" added for descending order; for example
        // z_a stores TITLE_KEY + " DESC", which reverses the A to Z order.
        switch (item.getItemId()) {
            case R.id.a_z:
                editor.putString("order_alb", MediaStore.Audio.Media.TITLE_KEY);
                break;
            case R.id.z_a:
                editor.putString("order_alb", MediaStore.Audio.Media.TITLE_KEY + " DESC");
                break;
            case R.id.filename:
                editor.putString("order_alb", MediaStore.Audio.Media.DATA);
                break;
            case R.id.date:
                editor.putString("order_alb", MediaStore.Audio.Media.DATE_ADDED + " DESC");
                break;
            case R.id.year:
                editor.putString("order_alb", MediaStore.Audio.Media.YEAR + " DESC");
                break;
            case R.id.duration:
                editor.putString("order_alb", MediaStore.Audio.Media.DURATION + " DESC");
                break;
            default:
                // Returning here skips commit, so the stored order stays unchanged, the pending
                // edit is dropped and no reload happens.
                return false;
        }
        // The new order is written before loadSongs runs, so the reload sees it.
        editor.commit();
        activity.loadSongs();
        return true;
    }
}
