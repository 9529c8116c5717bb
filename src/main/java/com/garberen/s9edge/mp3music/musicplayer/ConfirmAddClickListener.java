/*
 * Yes-button handler for the add-songs alert: it appends everything in AppState.searchResults to
 * AppState.playQueue, then shows a success toast on the genre activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.widget.Toast;

class ConfirmAddClickListener implements android.content.DialogInterface.OnClickListener {
    final AddSongsClickListener2 addSongsListener;

     ConfirmAddClickListener( AddSongsClickListener2 addSongsClickListener2) {
        this.addSongsListener = addSongsClickListener2;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The queue is extended before the toast is made.
        AppState.playQueue.addAll(AppState.searchResults);
        Toast.makeText(this.addSongsListener.activity, R.string.songs_added_successfully, Toast.LENGTH_LONG).show();

    }
}
