/*
 * Runs the action chosen in a Songs tab row popup on the song the adapter stored as selectedSong
 * when the popup opened. Most actions open another screen or dialog with the song's details.
 * Others queue the song, start a share chooser, or ask before deleting it. The deletion runs in
 * SongDeleteConfirmListener, using the row position captured here.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.adapter.SongListAdapter2;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

/**
 * Handles the Songs tab row popup as the other song lists' option listeners do. Always returns
 * false.
 */
class SongOptionsMenuListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * The adapter supplies the context, the items and the chosen song. Position is the row index
     * at the moment the popup opened.
     */
    final SongAdapter adapter;
    final int position;

    SongOptionsMenuListener(SongAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Song song = adapter.selectedSong;
        switch (item.getItemId()) {
            case R.id.addSongs:
                new AddToPlaylistDialog((Activity) adapter.context, song.getSongId()).show();
                break;
            case R.id.addToQueue:
                // When status 6 is saved in "noti", the song's path goes to AppState.folderPaths.
                // Otherwise the song itself goes to AppState.playQueue. The toast shows in both
                // cases.
                if (adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0) == 6) {
                    AppState.folderPaths.add(song.getPath());
                } else {
                    AppState.playQueue.add(song);
                }
                Toast.makeText(adapter.context, R.string.added_to_playing_queue, Toast.LENGTH_LONG).show();
                break;
            case R.id.delete:
                // Deletion is on the negative button, labelled DELETE. The positive button,
                // labelled CANCEL, has no listener and only closes the dialog.
                new AlertDialog.Builder(adapter.context).setTitle("CONFIRM")
                        .setMessage("Do you really want to delete song " + song.toString() + " from the device")
                        .setNegativeButton(R.string.DELETE, new SongDeleteConfirmListener(adapter, position))
                        .setPositiveButton(R.string.CANCEL, null).create().show();
                break;
            case R.id.editTags:
                Intent editTagIntent = new Intent(adapter.context, EditTagActivity.class);
                Bundle editBundle = new Bundle();
                editBundle.putLong("album_id", song.getAlbumId());
                // The "" + prefix turns a null title, album or artist into the text "null", so the
                // extra itself is never null.
                editBundle.putString("name", "" + song.toString());
                editBundle.putString("album", "" + song.getAlbum());
                editBundle.putString("artist", "" + song.getArtist());
                editBundle.putLong("songId", song.getSongId());
                editBundle.putString("path", song.getPath());
                editTagIntent.putExtras(editBundle);
                adapter.context.startActivity(editTagIntent);
                break;
            case R.id.goToAlbum:
                Intent albumIntent = new Intent(adapter.context, AlbumActivity.class);
                Bundle albumBundle = new Bundle();
                albumBundle.putString("name", song.getAlbum());
                albumBundle.putLong("id", song.getAlbumId());
                albumBundle.putString("status", "");
                albumIntent.putExtras(albumBundle);
                adapter.context.startActivity(albumIntent);
                break;
            case R.id.goToArtist:
                Intent artistIntent = new Intent(adapter.context, ArtistActivity.class);
                artistIntent.putExtra("name", song.getArtist());
                adapter.context.startActivity(artistIntent);
                break;
            case R.id.setRingtone:
                // A throwaway SongListAdapter2 over the same items is built only to reuse its
                // setAsRingtone for the current item and song.
                new SongListAdapter2(adapter.context, adapter.items, "").setAsRingtone(adapter.currentItem, song);
                break;
            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/mp3");
                // The audio is handed over as a file URI built from the song's path. The subject
                // carries the app's store page address.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" + song.getPath()));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, adapter.context.getString(R.string.sent_from_edge_player)
                        + " https://play.google.com/store/apps/details?id=com.garberen.s9edge.mp3music.musicplayer&hl=en");
                adapter.context.startActivity(Intent.createChooser(shareIntent, "Share this using"));
                break;
        }
        // False reports the item as unhandled to the menu; the chosen action has already run by
        // this point.
        return false;
    }
}
