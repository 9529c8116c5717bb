package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.AddToPlaylistDialog;

import java.util.List;

/**
 * Actions on all the songs of one playlist: offer them to another playlist, or append them to the
 * playing queue.
 */
class SongMethods {

    private final Activity activity;
    private final long playlistId;

    SongMethods(Activity activity, long playlistId) {
        this.activity = activity;
        this.playlistId = playlistId;
    }

    /**
     * Opens the add-to-playlist dialog with the playlist's songs.
     */
    void showSongsDialog() {
        List<Song> songs = MusicQuery.getPlaylistSongs(activity, playlistId);
        long[] songIds = new long[songs.size()];
        for (int i = 0; i < songIds.length; i++) {
            songIds[i] = songs.get(i).getSongId();
        }
        new AddToPlaylistDialog(activity, songIds).show();
    }

    /**
     * Appends the playlist's songs to the playing queue.
     */
    void addQueue() {
        AppState.playQueue.addAll(MusicQuery.getPlaylistSongs(activity, playlistId));
        Toast.makeText(activity, R.string.songs_added_successfully, Toast.LENGTH_LONG).show();
    }
}
