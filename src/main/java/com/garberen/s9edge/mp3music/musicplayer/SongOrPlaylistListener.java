/*
 * Toggles the quick share list between playlists and all songs. Checked rows are cleared first, so
 * no index from one list carries over to the other. Playlist mode hides the search bar, swaps the
 * two button labels and loads playlist rows from a cursor. Song mode restores the search bar and
 * labels and reloads every song.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.Fragments.PostAct;

/**
 * Switches the list between all songs and the playlists. In playlist mode one playlist is sent
 * (singleSend); its songs are read by SingleSongTask.
 */
class SongOrPlaylistListener implements View.OnClickListener {
    final QuickShareActivity activity;

    SongOrPlaylistListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.singleSend = !activity.singleSend;
        activity.songAdapter.getCheckedPositions().clear();
        if (activity.singleSend) {
            activity.searchLayout.setVisibility(View.GONE);
            activity.songsTagButton.setText(R.string.playl);
            activity.songOrPlaylistButton.setText(R.string.all_songs);
            // A new playlist query runs only while songIds is still null; otherwise the cursor
            // already held is reloaded.
            if (activity.songIds == null)
                activity.cursor = PostAct.queryPlaylists(activity);
            activity.loadSongsFromCursor();
        } else {
            activity.searchLayout.setVisibility(View.VISIBLE);
            activity.songsTagButton.setText(R.string.all_songs);
            activity.songOrPlaylistButton.setText(R.string.playl);
            // Clearing the items first keeps the playlist rows from staying in the song list.
            activity.songAdapter.clearItems();
            activity.loadAllSongs();
        }
    }
}
