/*
 * Appends every song in AppState.selectedSongs to the end of AppState.playQueue when the
 * confirmation dialog's positive button is pressed, then shows a long toast on the owning
 * listener's activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.widget.Toast;

class AddConfirmListener implements DialogInterface.OnClickListener {
    final PlaylistAddClickListener owner;

    AddConfirmListener(PlaylistAddClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ArrayList.addAll keeps duplicates, so songs already in the queue are appended again.
        AppState.playQueue.addAll(AppState.selectedSongs);
        Toast.makeText(owner.activity, R.string.songs_added_successfully, Toast.LENGTH_LONG).show();
    }
}
