/*
 * Handles a drag inside the playlist screen. It vibrates for 50 ms and moves the song within the
 * activity's adapter. It then moves the same member in the MediaStore playlist whose id arrives in
 * the activity's intent extras, and finally clears the adapter and reloads the list from the
 * store.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.os.Vibrator;
import android.provider.MediaStore;

class PlaylistMoveListener implements PositionListener {
    final PlaylistActivity activity;

    PlaylistMoveListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int initialPosition, int finalPosition) {
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(50);
        // The song is read before it is removed, because removeSong shifts every later row up by
        // one.
        Song song = activity.songAdapter.getSong(initialPosition);
        activity.songAdapter.removeSong(initialPosition);
        activity.songAdapter.insertSong(finalPosition, song, false);
        // The intent must carry extras, or getExtras() returns null and this throws. A missing
        // "id" key makes getLong return 0.
        MediaStore.Audio.Playlists.Members.moveItem(activity.getContentResolver(), activity.getIntent().getExtras().getLong("id"), initialPosition, finalPosition);


        activity.songAdapter.notifyDataSetChanged();
        // loadSongs appends, so the old rows go first.
        activity.songAdapter.clearSongs();
        activity.loadSongs();

    }
}
