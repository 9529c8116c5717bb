/*
 * Handles the shuffle button on the main screen, which opens folder exclusion instead when page 4
 * is selected. Otherwise it shuffles the shared play queue in place with a time-based seed and
 * stores the shuffle flag, the seed, status 11 and a reset position in preferences. It then starts
 * the song service and fills the now-playing bar with the first song of the shuffled queue. Any
 * failure along the way is logged and shown as a short toast, and the activity keeps running.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleClickListener3 implements View.OnClickListener {
    final MainActivity activity;

    ShuffleClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            // MainPageChangeListener sets pendingIndex; on page 4 the button shows the edit icon
            // and opens FolderExcludeActivity instead of shuffling.
            if (activity.pendingIndex == 4) {
                Intent intent = new Intent(this.activity, FolderExcludeActivity.class);
                Toast.makeText(this.activity, R.string.selected_folders, Toast.LENGTH_LONG).show();
                this.activity.startActivity(intent);
                return;
            }
            ArrayList<Song> copyList;
            try {
                // copyList is the same list object as playQueue, not a copy, so shuffling it
                // reorders the shared queue itself.
                copyList = AppState.playQueue;
            } catch (Exception e) {
                copyList = AppState.allSongs;
            }
            // With the seed saved, Random(seed) can rebuild the same order for a list with the
            // same contents and order.
            long seed = System.nanoTime();
            Collections.shuffle(copyList, new Random(seed));
            AppState.shuffledQueue = copyList;
            AppState.playQueue = (ArrayList<Song>) AppState.shuffledQueue;
            SharedPreferences.Editor freshShuffleEditor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
            freshShuffleEditor.putBoolean("shuffle", true);
            freshShuffleEditor.putLong("seed", seed);
            freshShuffleEditor.commit();
            AppState.isShuffled = false;
            AppState.songPosition = 0;
            Bundle serviceBundle = new Bundle();
            Intent serviceIntent = new Intent(this.activity, SongService.class);
            serviceBundle.putBoolean("shuffle", true);
            serviceIntent.putExtras(serviceBundle);
            // Status 11 marks shuffle mode; the "sno" position and the "seek" value reset to 0, so
            // playback begins at the first shuffled song.
            SharedPreferences.Editor statusEditor = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            statusEditor.putInt("status", 11);
            statusEditor.putInt("sno", 0);
            statusEditor.putInt("seek", 0);
            statusEditor.commit();
            activity.startService(serviceIntent);
            // An empty shuffled queue throws IndexOutOfBoundsException here. The catch then
            // reloads all songs except hidden ones and takes the first, and if that list is empty
            // too, the error reaches the outer handler and its toast.
            try {
                MainActivity.currentSong = AppState.shuffledQueue.get(AppState.songPosition);
            } catch (IndexOutOfBoundsException e) {
                AppState.allSongs = MusicQuery.getSongsExcludingHidden(MainActivity.appContext);
                AppState.songPosition = 0;
                MainActivity.currentSong = AppState.allSongs.get(AppState.songPosition);
                AppState.playQueue = AppState.allSongs;
            }
            // The edge panel is told about shuffle mode only when its service is running.
            if (MusicQuery.isServiceRunningByClass(EdgeServiceImpl.class, this.activity)) {
                EdgeServiceImpl.updatePanelState(11);
            }
            MainActivity.songNameText.setText(MainActivity.currentSong.getName() + " "
                    + MainActivity.currentSong.getArtist() + "-" + MainActivity.currentSong.getAlbum());
            MainActivity.albumArt = MusicQuery.loadAlbumArt(MainActivity.staticContext, Long.valueOf(MainActivity.currentSong.getAlbumId()));
            // Missing album art falls back to the default background image.
            if (MainActivity.albumArt != null) {
                MainActivity.albumArtView.setImageBitmap(MainActivity.albumArt);
            } else {
                MainActivity.albumArtView.setImageBitmap(BitmapFactory.decodeResource(MainActivity.staticContext.getResources(), R.drawable.default_background));
            }
            MainActivity.pauseButton.setVisibility(View.VISIBLE);
            MainActivity.playButton.setVisibility(View.GONE);
            MainActivity.refreshSongList("");
        } catch (Exception e2) {
            Log.e("ShuffleClickListener3", "Shuffle failed", e2);
            Toast.makeText(this.activity, "Could not shuffle songs", Toast.LENGTH_SHORT).show();
        }
    }
}
