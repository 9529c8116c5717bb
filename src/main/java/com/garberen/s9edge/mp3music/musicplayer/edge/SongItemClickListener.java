/*
 * Starts playback when a row in the edge panel's list is tapped, choosing what to play from the
 * controller's categoryMode. Every branch follows the same order. It fills the matching AppState
 * list and play queue, resets songPosition, commits the status code and position to the "noti"
 * preferences and starts SongService. It then broadcasts an UPDATE intent carrying the status
 * under "ii", records savedStatus and refreshes the panel with updateNowPlaying.
 */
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

class SongItemClickListener implements ItemClickListener {
    private final EdgeMusicPanel controller;
    SongItemClickListener(EdgeMusicPanel controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The shuffle flag is cleared before any branch runs, so even a category tap that finds no
        // songs still turns shuffle off.
        SharedPreferences prefs = controller.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("shuffle", false);
        editor.commit();
        if (controller.categoryMode == 0) {
            AppState.isShuffled = false;
            // The row index goes through positionMap. After filtering, row 0 may stand for song 7
            // of the full list, and then both songPosition and "sno" get 7.
            AppState.songPosition = controller.positionMap[position];
            Intent startIntent = new Intent(controller.context, SongService.class);
            SharedPreferences prefs2 = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor2 = prefs2.edit();
            editor2.putInt("status", 0);
            editor2.putInt("seek", 0);
            editor2.putInt("sno", controller.positionMap[position]);
            // commit writes synchronously, so the new status and position are stored before the
            // service is started.
            editor2.commit();
            controller.context.startService(startIntent);
            Intent i = new Intent();
            i.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle b = new Bundle();
            b.putInt("ii", 0);
            i.putExtras(b);
            controller.context.sendBroadcast(i);
            controller.savedStatus = 0;
            // With status 0, updateNowPlaying reads AppState.allSongs at the new songPosition.
            controller.updateNowPlaying(0);
        }
        else if (controller.categoryMode == 1) {
            // Album songs are looked up by the title in albumNames with an empty artist. When none
            // come back, nothing else happens and the current track stays.
            AppState.albumSongs = MusicQuery.getSongsByAlbum(
                    controller.context, controller.albumNames[position], "");
            if (AppState.albumSongs.size() != 0) {
                AppState.playQueue = AppState.albumSongs;
                AppState.isShuffled = false;
                AppState.songPosition = 0;
                Intent startIntent = new Intent(controller.context, SongService.class);

                SharedPreferences prefs2 = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putInt("status", 1);
                // The album title is kept under "name", the key updateNowPlaying passes to
                // getSongsByAlbum when it has to reload AppState.albumSongs.
                editor2.putString("name", controller.albumNames[position]);
                editor2.putInt("seek", 0);
                editor2.putInt("sno", 0);
                editor2.commit();
                controller.context.startService(startIntent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 1);
                i.putExtras(b);
                controller.context.sendBroadcast(i);
                controller.savedStatus = 1;
                controller.updateNowPlaying(1);
            }

        }
        else if (controller.categoryMode == 2) {
            // Artist mode plays from the first song of that artist, and again does nothing when
            // the lookup is empty.
            AppState.artistSongs = MusicQuery.getSongsByArtist(controller.context,controller.artistNames[position]);
            if (AppState.artistSongs.size() != 0) {
                AppState.playQueue = AppState.artistSongs;
                AppState.isShuffled = false;
                AppState.songPosition = 0;
                Intent startIntent = new Intent(controller.context, SongService.class);

                SharedPreferences prefs2 = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putInt("status", 2);
                editor2.putString("name", controller.artistNames[position]);
                editor2.putInt("seek", 0);
                editor2.putInt("sno", 0);
                editor2.commit();
                controller.context.startService(startIntent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 2);
                i.putExtras(b);
                controller.context.sendBroadcast(i);
                controller.savedStatus = 2;
                controller.updateNowPlaying(2);
            }
        }
        else {
            AppState.playlistItems = MusicQuery.getPlaylistSongs(controller.context, controller.playlistIds[position]);
            if (AppState.playlistItems.size() != 0) {
                AppState.playQueue = (ArrayList) AppState.playlistItems;
                AppState.isShuffled = false;
                AppState.songPosition = 0;
                Intent startIntent = new Intent(controller.context, SongService.class);

                SharedPreferences prefs2 = controller.context.getSharedPreferences("noti", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor2 = prefs2.edit();
                editor2.putInt("status", 5);
                editor2.putString("name", controller.playlistNames[position]);
                editor2.putInt("seek", 0);
                editor2.putInt("sno", 0);
                // The playlist id is saved so that updateNowPlaying can reload
                // AppState.playlistItems under status 5 when that list is empty.
                editor2.putLong("playid",controller.playlistIds[position]);
                editor2.commit();
                controller.context.startService(startIntent);
                Intent i = new Intent();
                i.setAction("com.fourhorsemen.broadcast.UPDATE");
                Bundle b = new Bundle();
                b.putInt("ii", 5);
                i.putExtras(b);
                controller.context.sendBroadcast(i);
                controller.savedStatus = 5;
                controller.updateNowPlaying(5);
            }
        }
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
