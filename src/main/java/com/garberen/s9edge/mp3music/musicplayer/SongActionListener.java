/*
 * Handles a row dragged from index i to index i2. It gives a 30-millisecond vibration, removes the
 * row at i from the song adapter, inserts a song at i2 and refreshes the list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.os.Vibrator;

class SongActionListener implements PositionListener {
    final MainActivity activity;

    SongActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(int i, int i2) {
        ((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
        // In folder view the rows are SongRow objects, so a new Song carrying only the title is
        // built for the insertion; in other views the Song at index i comes from the play queue.
        if (MainActivity.currentPath.equals("folder")) {
            SongRow songRow = MainActivity.songItems.get(i);
            boolean removeSong = MainActivity.songAdapter.removeSong(i);
            Song song = new Song();
            song.setName(songRow.getTitle());
            MainActivity.songAdapter.insertSong(i2, song, removeSong);
        } else {
            Song song = AppState.playQueue.get(i);
            boolean removeSong = MainActivity.songAdapter.removeSong(i);
            MainActivity.songAdapter.insertSong(i2, song, removeSong);
        }
        MainActivity.songAdapter.notifyDataSetChanged();
    }
}
