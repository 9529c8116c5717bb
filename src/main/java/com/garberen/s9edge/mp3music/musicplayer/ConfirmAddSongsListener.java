/*
 * On the positive button, adds every song in AppState.recentSongs to AppState.playQueue and shows
 * a long success toast on the artist activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.widget.Toast;

class ConfirmAddSongsListener implements DialogInterface.OnClickListener {

    final ArtistAddSongsClickListener parentListener;

    ConfirmAddSongsListener(ArtistAddSongsClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppState.playQueue.addAll(AppState.recentSongs);
        Toast.makeText(parentListener.artistActivity, R.string.songs_added_successfully, Toast.LENGTH_LONG).show();
    }

}
