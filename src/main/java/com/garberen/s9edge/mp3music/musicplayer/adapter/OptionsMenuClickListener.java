/*
 * Carries out the action picked from a song row's popup menu. Every case reads the adapter's
 * selectedSong, and the ringtone case also selectedItem, which OptionsClickListener sets just
 * before showing the popup. The position is kept so that a confirmed delete can remove the right
 * row. The actions add to a playlist, append to the playing queue, confirm and delete, open the
 * tag editor, album or artist screens, set a ringtone or share the file, and each branch returns
 * false.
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
import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

class OptionsMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * Adapter position of the row, captured when the popup was opened and later read by
     * ConfirmDeleteClickListener.
     */
    final int position;
    final OptionsClickListener optionsListener;

    OptionsMenuClickListener(OptionsClickListener optionsListener, int position) {
        this.optionsListener = optionsListener;
        this.position = position;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.addSongs:
                // The context is cast to Activity, so the adapter must have been built with an
                // Activity context or a ClassCastException is thrown here.
                new AddToPlaylistDialog((android.app.Activity) this.optionsListener.holder.adapter.context, this.optionsListener.holder.adapter.selectedSong.getSongId()).show();
                return false;
            case R.id.addToQueue:
                try {
                    // A stored "noti" status of 6 sends the song's path to folderPaths; any other
                    // value, including the default 0 when the key is missing, appends the Song
                    // object to playQueue.
                    if (this.optionsListener.holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0) == 6) {
                        AppState.folderPaths.add(this.optionsListener.holder.adapter.selectedSong.getPath());
                    } else {
                        AppState.playQueue.add(this.optionsListener.holder.adapter.selectedSong);
                    }
                    Toast.makeText(this.optionsListener.holder.adapter.context, R.string.added_to_playing_queue, Toast.LENGTH_LONG).show();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            case R.id.delete:
                // DELETE sits on the negative button and Cancel on the positive one;
                // ConfirmDeleteClickListener receives this listener so it can reach the position
                // and the selection.
                new AlertDialog.Builder(this.optionsListener.holder.adapter.context).setTitle("CONFIRM").setMessage("Do you really want to delete song " + this.optionsListener.holder.adapter.selectedSong.toString() + " from the device").setNegativeButton(R.string.DELETE, new ConfirmDeleteClickListener(this)).setPositiveButton(R.string.CANCEL, new CancelDeleteClickListener(this)).create().show();
                return false;
            case R.id.editTags:
                Intent intent = new Intent(this.optionsListener.holder.adapter.context, EditTagActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("album_id", this.optionsListener.holder.adapter.selectedSong.getAlbumId());
                // Prefixing with "" turns a null value into the text "null" instead of storing
                // null.
                bundle.putString("name", "" + this.optionsListener.holder.adapter.selectedSong.toString());
                bundle.putString("album", "" + this.optionsListener.holder.adapter.selectedSong.getAlbum());
                bundle.putString("artist", "" + this.optionsListener.holder.adapter.selectedSong.getArtist());
                bundle.putLong("songId", this.optionsListener.holder.adapter.selectedSong.getSongId());
                bundle.putString("path", this.optionsListener.holder.adapter.selectedSong.getPath());
                intent.putExtras(bundle);
                this.optionsListener.holder.adapter.context.startActivity(intent);
                return false;
            case R.id.goToAlbum:
                Intent intent2 = new Intent(this.optionsListener.holder.adapter.context, AlbumActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("name", this.optionsListener.holder.adapter.selectedSong.getAlbum());
                // The album screen receives an empty status string alongside the album name.
                bundle2.putString("status", "");
                intent2.putExtras(bundle2);
                this.optionsListener.holder.adapter.context.startActivity(intent2);
                return false;
            case R.id.goToArtist:
                Intent intent3 = new Intent(this.optionsListener.holder.adapter.context, ArtistActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("name", this.optionsListener.holder.adapter.selectedSong.getArtist());
                intent3.putExtras(bundle3);
                this.optionsListener.holder.adapter.context.startActivity(intent3);
                return false;
            case R.id.setRingtone:
                // The boolean result is ignored; when write permission is missing, setAsRingtone
                // has already opened the system settings page.
                this.optionsListener.holder.adapter.setAsRingtone(this.optionsListener.holder.adapter.selectedItem, this.optionsListener.holder.adapter.selectedSong);
                return false;
            case R.id.share:
                // Shares the file through the system chooser as audio/mp3, pointing at it with a
                // file URI built from the stored path and adding a localized subject line.
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("audio/mp3");
                intent4.putExtra("android.intent.extra.STREAM", Uri.parse("file:///" + this.optionsListener.holder.adapter.selectedSong.getPath()));
                intent4.putExtra("android.intent.extra.SUBJECT", this.optionsListener.holder.adapter.context.getString(R.string.sent_from_edge_player) + " https://play.google.com/store/apps/details?id=com.garberen.s9edge.mp3music.musicplayer&hl=en");
                this.optionsListener.holder.adapter.context.startActivity(Intent.createChooser(intent4, "Share this using"));
                return false;
            // Unknown ids fall through to false as well.
            default:
                return false;
        }
    }
}
