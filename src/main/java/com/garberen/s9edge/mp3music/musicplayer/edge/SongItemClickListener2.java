/*
 * Starts playback for a tapped row in the edge list, branching on host.selectedIndex. Index 0
 * plays from the whole library at host.indices[position]. Index 1 queues the album
 * host.albums[position], and index 2 the artist host.artists[position]. Any other value queues the
 * playlist host.ids[position]. Each branch sets AppState's position and stores a source code (0,
 * 1, 2 or 5) with seek 0 in the "noti" preferences. It then starts SongService, broadcasts the
 * UPDATE action with the same code as "ii", and calls host.loadSong with that code.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

import java.util.ArrayList;

class SongItemClickListener2 implements OnItemClickListener {

    final PlayerController host;

    SongItemClickListener2(PlayerController playerController) {
        host = playerController;
    }

    @Override
    public void onItemClick(View v, int position) {
        if (host.selectedIndex == 0) {
            AppState.isShuffled = false;
            // The row position goes through host.indices, so that array must hold one entry for
            // each row shown. This branch leaves playQueue as it is, unlike the others.
            AppState.songPosition = host.indices[position];

            Intent intent = new Intent(host.context, SongService.class);

            SharedPreferences s = host.context.getSharedPreferences("noti",
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor e = s.edit();
            // sno stores the library index here, while the other branches store 0 because their
            // queue starts at its first song.
            e.putInt("status", 0);
            e.putInt("seek", 0);
            e.putInt("sno", host.indices[position]);
            // commit finishes the write before startService runs below.
            e.commit();

            host.context.startService(intent);
            Intent i = new Intent();
            i.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle b = new Bundle();
            b.putInt("ii", 0);
            i.putExtras(b);
            host.context.sendBroadcast(i);
            host.loadSong(0);

        } else if (host.selectedIndex == 1) {

            AppState.albumSongs = MusicQuery.getSongsByAlbum(host.context,
                    host.albums[position], "");
            // An empty album leaves the queue, the preferences and the service untouched, so the
            // tap has no effect.
            if (AppState.albumSongs.size() != 0) {
                AppState.playQueue = AppState.albumSongs;
                AppState.isShuffled = false;
                AppState.songPosition = 0;

                Intent intent = new Intent(host.context, SongService.class);

                SharedPreferences s = host.context.getSharedPreferences(
                        "noti", Activity.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putInt("status", 1);
                e.putString("name", host.albums[position]);
                e.putInt("seek", 0);
                e.putInt("sno", 0);
                e.commit();

                host.context.startService(intent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 1);
                i.putExtras(b);
                host.context.sendBroadcast(i);
                host.loadSong(1);
            }

        } else if (host.selectedIndex == 2) {

            // Same flow as the album branch, keyed by artist name and using code 2.
            AppState.artistSongs = MusicQuery.getSongsByArtist(host.context, host.artists[position]);

            if (AppState.artistSongs.size() != 0) {
                AppState.playQueue = AppState.artistSongs;
                AppState.isShuffled = false;
                AppState.songPosition = 0;

                Intent intent = new Intent(host.context, SongService.class);

                SharedPreferences s = host.context.getSharedPreferences(
                        "noti", Activity.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putInt("status", 2);
                e.putString("name", host.artists[position]);
                e.putInt("seek", 0);
                e.putInt("sno", 0);
                e.commit();

                host.context.startService(intent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 2);
                i.putExtras(b);
                host.context.sendBroadcast(i);
                host.loadSong(2);
            }
        } else {

            // Any index other than 0, 1 or 2 lands here, including 3. The playlist id picks the
            // songs, and titles[position] is stored as the name.
            AppState.playlistItems = MusicQuery.getPlaylistSongs(host.context,
                    host.ids[position]);

            if (AppState.playlistItems.size() != 0) {
                // The raw cast lets the playlist list be assigned to playQueue.
                AppState.playQueue = (ArrayList) AppState.playlistItems;
                AppState.isShuffled = false;
                AppState.songPosition = 0;

                Intent intent = new Intent(host.context, SongService.class);

                SharedPreferences s = host.context.getSharedPreferences(
                        "noti", Activity.MODE_PRIVATE);
                SharedPreferences.Editor e = s.edit();
                e.putInt("status", 5);
                e.putString("name", host.titles[position]);
                e.putInt("seek", 0);
                e.putInt("sno", 0);
                e.commit();

                host.context.startService(intent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 5);
                i.putExtras(b);
                host.context.sendBroadcast(i);
                host.loadSong(5);
            }
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
