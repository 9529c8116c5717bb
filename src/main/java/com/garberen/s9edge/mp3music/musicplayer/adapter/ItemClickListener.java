/*
 * Starts playback when a song row is tapped. In queue mode it points the shared AppState lists and
 * the "noti" preferences at the tapped queue position, starts SongService and broadcasts an update
 * carrying a code for the list type. Otherwise it records the play, stores the song's path and id
 * in "noti", clears shuffle, starts SongService and refreshes MainActivity's now-playing views.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MainActivity;
import com.garberen.s9edge.mp3music.musicplayer.PlayQueueWriter;
import com.garberen.s9edge.mp3music.musicplayer.PlaylistEntry;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class ItemClickListener implements View.OnClickListener {
    final SongViewHolder holder;
    final SongListAdapter adapter;

    ItemClickListener(SongViewHolder holder, SongListAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    /**
     * The branch depends on the adapter's queueMode flag, which only the adapter's constructor
     * sets.
     */
    public void onClick(View view) {
        if (this.holder.adapter.queueMode) {
            AppState.isShuffled = false;
            AppState.songPosition = this.holder.getPosition();
            SharedPreferences.Editor edit = this.holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            // i becomes the "ii" extra of the broadcast: album 1, artist 2, genre 4, playlist 5,
            // folder 6, and 0 for any other type, including the empty one.
            int i = 0;
            try {
                if (this.holder.adapter.listType.equals("album")) {
                    // These are reference assignments, so the named list and playQueue become the
                    // same object and later edits to the queue show in both.
                    AppState.albumSongs = AppState.playQueue;
                    i = 1;
                } else if (this.holder.adapter.listType.equals("playlist")) {
                    AppState.playlistItems = AppState.playQueue;
                    i = 5;
                } else if (this.holder.adapter.listType.equals("artist")) {
                    AppState.artistSongs = AppState.playQueue;
                    i = 2;
                } else if (this.holder.adapter.listType.equals("genre")) {
                    AppState.genreSongs = AppState.playQueue;
                    i = 4;
                } else if (this.holder.adapter.listType.equals("folder")) {
                    AppState.folderNames = AppState.folderPaths;
                    i = 6;
                } else if (!this.holder.adapter.listType.equals("")) {
                    AppState.allSongs = AppState.playQueue;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this.holder.adapter.context, SongService.class);
            edit.putString("name", this.holder.adapter.listType);
            edit.putInt("seek", 0);
            edit.putInt("position_folder", this.holder.getPosition());
            edit.putInt("sno", this.holder.getPosition());
            // commit writes synchronously, so these values are stored before startService runs
            // below.
            edit.commit();
            this.holder.adapter.context.startService(intent);
            Intent intent2 = new Intent();
            intent2.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle = new Bundle();
            bundle.putInt("ii", i);
            intent2.putExtras(bundle);
            this.holder.adapter.context.sendBroadcast(intent2);
            return;
        }
        // Outside queue mode the tapped row comes from entries, and its dateAdded value serves
        // both as the entry id and as the stored playid.
        AppState.isShuffled = false;
        AppState.songPosition = this.holder.getPosition();
        // playlistItems is pointed at selectedSongs by reference, not copied.
        AppState.playlistItems = AppState.selectedSongs;
        PlayQueueWriter playQueueWriter = new PlayQueueWriter(this.holder.adapter.context);
        this.holder.adapter.selectedItem = this.holder.adapter.entries.get(this.holder.getPosition());
        long dateAdded = this.holder.adapter.selectedItem.getDateAdded();
        String path = this.holder.adapter.selectedItem.getPath();
        // Only the id and path are filled; the other PlaylistEntry fields are empty strings or 0,
        // and the id is narrowed to int for the second argument.
        playQueueWriter.recordPlay(new PlaylistEntry(dateAdded, path, "", "", "", "", "", "", "", 0), (int) dateAdded);
        SharedPreferences.Editor edit2 = this.holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
        edit2.putBoolean("shuffle", false);
        edit2.commit();
        Intent intent3 = new Intent(this.holder.adapter.context, SongService.class);
        Bundle bundle2 = new Bundle();
        SharedPreferences.Editor edit3 = this.holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        // Status 5 is written here, and the same value goes to MainActivity.updateNowPlaying
        // below.
        edit3.putInt("status", 5);
        edit3.putString("name", path);
        edit3.putInt("seek", 0);
        edit3.putInt("sno", this.holder.getPosition());
        edit3.putLong("playid", dateAdded);
        edit3.commit();
        this.holder.adapter.context.startService(intent3);
        MainActivity.updateNowPlaying(5);
        MainActivity.updatePlayPauseButtons();
    }
}
