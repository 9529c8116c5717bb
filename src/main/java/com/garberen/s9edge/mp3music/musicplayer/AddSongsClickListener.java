/*
 * Shows a success toast on the owning dialog listener's activity, then appends every song in
 * AppState.favoriteSongs to the end of AppState.playQueue.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.widget.Toast;

class AddSongsClickListener implements DialogInterface.OnClickListener {
    final AlbumAddDialogListener dialogListener;

     AddSongsClickListener( AlbumAddDialogListener albumAddDialogListener) {
        this.dialogListener = albumAddDialogListener;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // The toast needs a Context, and it uses the activity held by the AlbumAddDialogListener
        // passed in at construction.
        Toast.makeText(this.dialogListener.activity, R.string.songs_added_successfully, Toast.LENGTH_LONG).show();
        AppState.playQueue.addAll(AppState.favoriteSongs);
    }
}
