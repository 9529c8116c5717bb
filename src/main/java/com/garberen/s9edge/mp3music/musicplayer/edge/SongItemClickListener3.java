package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

import java.util.ArrayList;

/**
 * Plays the tapped row of MusicPanel's list by musicPanel.position: 0 one song of the full list
 * (through positions, so a filtered list plays the right song), 1 an album, 2 an artist, 3 a
 * playlist. Like the sibling panels it turns shuffle off, stores the source in "noti", starts
 * SongService, broadcasts UPDATE with the status as "ii" and shows the new song.
 */
class SongItemClickListener3 implements OnItemClickListener {
    final MusicPanel musicPanel;

    SongItemClickListener3(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }

    @Override
    public void onItemClick(View view, int position) {
        SharedPreferences.Editor shuffle = MusicPanel.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
        shuffle.putBoolean("shuffle", false);
        shuffle.commit();
        if (musicPanel.position == 0) {
            AppState.songPosition = musicPanel.positions[position];
            play(0, null, musicPanel.positions[position], 0);
        } else if (musicPanel.position == 1) {
            AppState.albumSongs = MusicQuery.getSongsByAlbum(MusicPanel.context, musicPanel.names[position], "");
            // An empty album, artist or playlist starts nothing.
            if (AppState.albumSongs.size() != 0) {
                AppState.playQueue = AppState.albumSongs;
                AppState.songPosition = 0;
                play(1, musicPanel.names[position], 0, 0);
            }
        } else if (musicPanel.position == 2) {
            AppState.artistSongs = MusicQuery.getSongsByArtist(MusicPanel.context, musicPanel.titles[position]);
            if (AppState.artistSongs.size() != 0) {
                AppState.playQueue = AppState.artistSongs;
                AppState.songPosition = 0;
                play(2, musicPanel.titles[position], 0, 0);
            }
        } else {
            AppState.playlistItems = MusicQuery.getPlaylistSongs(MusicPanel.context, musicPanel.id[position]);
            if (AppState.playlistItems.size() != 0) {
                AppState.playQueue = (ArrayList) AppState.playlistItems;
                AppState.songPosition = 0;
                play(5, musicPanel.cursorNames[position], 0, musicPanel.id[position]);
            }
        }
    }

    private void play(int status, String name, int songNumber, long playlistId) {
        AppState.isShuffled = false;
        SharedPreferences.Editor editor = MusicPanel.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        editor.putInt("status", status);
        if (name != null) {
            editor.putString("name", name);
        }
        if (status == 5) {
            editor.putLong("playid", playlistId);
        }
        editor.putInt("seek", 0);
        editor.putInt("sno", songNumber);
        // Committed before the service starts, which reads these values.
        editor.commit();
        MusicPanel.context.startService(new Intent(MusicPanel.context, SongService.class));
        Intent update = new Intent();
        update.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle bundle = new Bundle();
        bundle.putInt("ii", status);
        update.putExtras(bundle);
        MusicPanel.context.sendBroadcast(update);
        musicPanel.updateNowPlaying(status);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
