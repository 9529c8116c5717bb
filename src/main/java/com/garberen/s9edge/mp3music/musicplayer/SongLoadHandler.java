/*
 * Loads and starts the song at AppState.songPosition. It first saves that index under "sno" in the
 * "noti" preferences and broadcasts a position update. It then takes the song from the shuffled
 * queue or from the list named by sourceType, filling that cached AppState list from MusicQuery
 * when it is empty. With a song found, it refreshes the notification, calls startPlayback with the
 * song's path, and sends the edge panel and UPDATE broadcast the code for that source.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class SongLoadHandler implements Handler.Callback {
    final SongService service;

    SongLoadHandler(SongService service) {
        this.service = service;
    }

    /**
     * Every branch that indexes a list by songPosition, except the default one, lets an
     * out-of-range index throw out of this method. Returning false leaves the message for the
     * Handler's own handleMessage as well.
     */
    public boolean handleMessage(Message message) {
        SharedPreferences sharedPreferences = this.service.getSharedPreferences("noti", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("sno", AppState.songPosition);
        editor.commit();
        sharedPreferences = this.service.getSharedPreferences("noti", Context.MODE_PRIVATE);
        Intent intent = new Intent();
        // This action string, spelled exactly as here, always carries "ii" = 1 whatever the
        // source, so receivers must match it character for character.
        intent.setAction("com.fourhorsemen.broadcast.UPDATE_POSITIOn");
        Bundle bundle = new Bundle();
        bundle.putInt("ii", 1);
        intent.putExtras(bundle);
        this.service.sendBroadcast(intent);
        if (this.service.shuffleEnabled) {
            // The queue is built only while empty and then reused. Shuffling all songs with a
            // Random seeded by shuffleSeed gives the same order whenever it is rebuilt with that
            // seed, so songPosition still points at the same song.
            if (AppState.shuffledQueue.size() == 0) {
                ArrayList songs = MusicQuery.getAllSongs(this.service);
                Collections.shuffle(songs, new Random(this.service.shuffleSeed));
                AppState.shuffledQueue = songs;
            }
            this.service.currentSong = AppState.shuffledQueue.get(AppState.songPosition);
        } else {
            // str is the empty default for string preferences that were never saved.
            String str = "";
            if (this.service.sourceType.equals("album")) {
                // Each cached list below is loaded only while empty, so the old songs stay until
                // something empties the list. Keys read are "name" and "artname" for album,
                // "playid" for playlist, "artname" for artist and "genid" for genre; ids default
                // to 0.
                if (AppState.albumSongs.size() == 0) {
                    AppState.albumSongs = MusicQuery.getSongsByAlbum(this.service.getApplicationContext(), sharedPreferences.getString("name", str), sharedPreferences.getString("artname", str));
                }
                Log.d("" + AppState.albumSongs.size(), "sdfsdfsdf " + AppState.playQueue.size());
                this.service.currentSong = AppState.albumSongs.get(AppState.songPosition);
            } else if (this.service.sourceType.equals("playlist")) {
                if (AppState.playlistItems.size() == 0) {
                    AppState.playlistItems = MusicQuery.getPlaylistSongs(this.service, sharedPreferences.getLong("playid", 0));
                }
                this.service.currentSong = AppState.playlistItems.get(AppState.songPosition);
            } else if (this.service.sourceType.equals("artist")) {
                if (AppState.artistSongs.size() == 0) {
                    AppState.artistSongs = MusicQuery.getSongsByArtist(this.service.getApplicationContext(), sharedPreferences.getString("artname", str));
                }
                this.service.currentSong = AppState.artistSongs.get(AppState.songPosition);
            } else if (this.service.sourceType.equals("genre")) {
                if (AppState.genreSongs.size() == 0) {
                    AppState.genreSongs = MusicQuery.getGenreSongs(this.service.getApplicationContext(), sharedPreferences.getLong("genid", 0));
                }
                this.service.currentSong = AppState.genreSongs.get(AppState.songPosition);
            } else if (this.service.sourceType.equals("folder")) {
                // Folder mode holds paths rather than songs. The path at songPosition is turned
                // into a Song, which is also stored as AppState.currentSong.
                this.service.currentSong = MusicQuery.getSongByPath(AppState.folderNames.get(AppState.songPosition), this.service);
                AppState.currentSong = this.service.currentSong;
            } else if (this.service.sourceType.equals("fav")) {
                // Unlike the cached lists above, favourites are rebuilt from a
                // FavoriteSongDatabase on every load and copied into a new ArrayList.
                AppState.favoriteSongs = new ArrayList<Song>(new FavoriteSongDatabase(this.service).getAll());
                this.service.currentSong = AppState.favoriteSongs.get(AppState.songPosition);
            } else if (this.service.sourceType.equals("intent")) {
                // For "intent", the song comes from the path in AppState.searchText, and
                // songPosition is not used.
                this.service.currentSong = MusicQuery.getSongByPath(AppState.searchText, this.service);
            } else {
                if (AppState.allSongs.size() == 0) {
                    AppState.allSongs = MusicQuery.getAllSongs(this.service);
                }
                // If songPosition is out of range, the first song plays instead; for example,
                // position 12 in a 10-song list throws and falls back to index 0. With an empty
                // list, currentSong keeps its previous value.
                try {
                    this.service.currentSong = AppState.allSongs.get(AppState.songPosition);
                } catch (Exception ex) {
                    if (AppState.allSongs.size() != 0) {
                        this.service.currentSong = AppState.allSongs.get(0);
                    }
                }
            }
        }
        // Nothing is played while no song has been resolved, here or by an earlier call.
        if (this.service.currentSong == null) {
            return false;
        }
        String str = this.service.currentSong.getPath();
        // updateNotification runs before startPlayback, so a failure to start playback does not
        // skip it.
        this.service.updateNotification();
        // In shuffle mode, startPlayback is outside any try, so its exceptions leave this method.
        // Code 11 goes to both the panel and the broadcast.
        if (this.service.shuffleEnabled) {
            this.service.startPlayback(str, this.service.currentSong);
            this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
            if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                EdgeServiceImpl.updatePanelState(11);
            }
            Intent intent2 = new Intent();
            intent2.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle2 = new Bundle();
            bundle2.putInt("ii", 11);
            intent2.putExtras(bundle2);
            this.service.sendBroadcast(intent2);
        } else {
            // Here any failure in startPlayback or in sending is printed and swallowed, and the
            // code is not sent. Codes, as panel/broadcast, are album 1/1, artist 2/2, playlist
            // 4/5, folder 6/6, genre 3/4, fav 6/7, intent 8/8 and others 0/0.
            try {
                this.service.startPlayback(str, this.service.currentSong);
                if (this.service.sourceType.equals("album")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(1);
                    }
                    // Reassigns the intent and bundle variables from the position broadcast, which
                    // has already been sent.
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 1);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("artist")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(2);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 2);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("playlist")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(4);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 5);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("folder")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(6);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 6);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("genre")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(3);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 4);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("fav")) {
                    // Folder and fav both give the panel 6, but they send different broadcast
                    // codes, 6 and 7.
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(6);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 7);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else if (this.service.sourceType.equals("intent")) {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(8);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 8);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                } else {
                    this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                    if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                        EdgeServiceImpl.updatePanelState(0);
                    }
                    intent = new Intent();
                    intent.setAction("com.fourhorsemen.broadcast.UPDATE");
                    bundle = new Bundle();
                    bundle.putInt("ii", 0);
                    intent.putExtras(bundle);
                    this.service.sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
