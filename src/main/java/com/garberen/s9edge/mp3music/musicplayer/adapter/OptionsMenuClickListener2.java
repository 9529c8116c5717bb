/*
 * Carries out the action picked in a track's popup menu. Every branch reads the track through
 * optionsClick.holder.adapter, whose currentSong and currentTrack were filled by
 * OptionsClickListener2 just before the menu opened, so those fields must still hold that track
 * when an item is chosen. Actions start another activity with the track's data in extras, open a
 * dialog (delete confirmation, playlist chooser), set the ringtone through the adapter, or append
 * the track to a play queue kept in AppState.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.AlbumActivity;
import com.garberen.s9edge.mp3music.musicplayer.ArtistActivity;
import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

/**
 * Handles menu click actions on each item in the track options menu.
 * Always returns false.
 */

class OptionsMenuClickListener2 implements PopupMenu.OnMenuItemClickListener {

    final OptionsClickListener2 optionsClick;
    /**
     * Adapter position of the row when the menu opened; DeleteConfirmListener removes this index
     * from the list.
     */
    final int position;


    OptionsMenuClickListener2(OptionsClickListener2 optionsClick, int position) {
        this.optionsClick = optionsClick;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("audio/mp3");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///" +
                        optionsClick.holder.adapter.currentTrack.getPath()));
                shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                        optionsClick.holder.adapter.context.getString(R.string.sent_from_edge_player) + " " +
                                "https://play.google.com/store/" +
                                "apps/details?id=APP_PACKAGE_ID&hl=en");
                optionsClick.holder.adapter.context.startActivity(
                        Intent.createChooser(shareIntent, "Share this using"));
                break;

            case R.id.delete:

                // The button labelled DELETE is registered as the negative button and runs
                // DeleteConfirmListener; the one labelled CANCEL is the positive button and does
                // nothing, so nothing is deleted until DELETE is pressed.
                new AlertDialog.Builder(optionsClick.holder.adapter.context)
                        .setTitle("CONFIRM")
                        .setMessage("Do you really want to delete song " + optionsClick.holder.adapter.currentTrack.toString()
                                + " from the device")
                        .setNegativeButton(R.string.DELETE,
                                new DeleteConfirmListener(this))

                        .setPositiveButton(R.string.CANCEL,
                                new CancelClickListener(this))
                        .create().show();

                break;

            case R.id.goToArtist:
                Intent artistIntent =
                        new Intent(optionsClick.holder.adapter.context, ArtistActivity.class);
                // The artist screen receives the artist name under the key name.
                Bundle artBungle = new Bundle();
                artBungle.putString("name",
                        optionsClick.holder.adapter.currentTrack.getArtist());
                artistIntent.putExtras(artBungle);
                optionsClick.holder.adapter.context.startActivity(artistIntent);
                break;

            case R.id.goToAlbum:
                Intent albumIntent =
                        new Intent(optionsClick.holder.adapter.context, AlbumActivity.class);
                Bundle albumBungle = new Bundle();
                albumBungle.putString("name",
                        optionsClick.holder.adapter.currentTrack.getAlbum());
                // The album screen receives the album name under name and an empty status string.
                albumBungle.putString("status", "");
                albumIntent.putExtras(albumBungle);
                optionsClick.holder.adapter.context.startActivity(albumIntent);
                break;

            case R.id.setRingtone:
                optionsClick.holder.adapter.setAsRingtone(optionsClick.holder.adapter.currentSong,
                        optionsClick.holder.adapter.currentTrack);
                break;

            case R.id.editTags:
                Intent editTagIntent =
                        new Intent(optionsClick.holder.adapter.context, EditTagActivity.class);
                Bundle editBundle = new Bundle();
                editBundle.putLong("album_id", optionsClick.holder.adapter.currentTrack.getAlbumId());
                // Concatenating with an empty string stores a null value as the text null instead
                // of a null extra, e.g. a missing album becomes "null".
                editBundle.putString("name", "" +
                        optionsClick.holder.adapter.currentTrack.toString());
                editBundle.putString("album", "" +
                        optionsClick.holder.adapter.currentTrack.getAlbum());
                editBundle.putString("artist", "" +
                        optionsClick.holder.adapter.currentTrack.getArtist());
                editBundle.putLong("songId", optionsClick.holder.adapter.currentTrack.getSongId());
                editBundle.putString("path", optionsClick.holder.adapter.currentTrack.getPath());
                editTagIntent.putExtras(editBundle);
                optionsClick.holder.adapter.context.startActivity(editTagIntent);
                break;

            case R.id.addSongs:
                // The adapter's context is cast to Activity, so this item throws
                // ClassCastException when the adapter was built with a non-Activity context.
                new AddToPlaylistDialog((android.app.Activity) optionsClick.holder.adapter.context,
                        optionsClick.holder.adapter.currentTrack.getSongId()).show();
                break;

            case R.id.addToQueue:
                final Song pSong = optionsClick.holder.adapter.currentTrack;
                try {
                    // A noti status of 6 is the value RowClickListener writes when playback starts
                    // from a folder; in that mode the track's path goes into AppState.folderPaths,
                    // otherwise the Song object goes into AppState.playQueue.
                    if (optionsClick.holder.adapter.context.getSharedPreferences(
                            "noti", Context.MODE_PRIVATE).getInt("status", 0) == 6) {
                        AppState.folderPaths.add(pSong.getPath());
                    } else {
                        AppState.playQueue.add(pSong);
                    }
                    Toast.makeText(optionsClick.holder.adapter.context,
                            R.string.added_to_playing_queue,
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception skips the confirmation toast and is only printed.
                    e.printStackTrace();
                }
                break;

        }

        // Returning false reports the item click to PopupMenu as not consumed.
        return false;
    }
}
