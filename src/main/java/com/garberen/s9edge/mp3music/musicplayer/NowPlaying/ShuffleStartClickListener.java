/*
 * Starts shuffled playback from NowPlayingFragment: it shuffles the play queue in place with a
 * time-based seed, saves the seed and shuffle flag, resets the saved position and seek to 0,
 * starts SongService, flips the play button, displays source 11 and broadcasts an update carrying
 * that same source number.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleStartClickListener implements View.OnClickListener {
    final NowPlayingFragment owner;

    ShuffleStartClickListener(NowPlayingFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        ArrayList<Song> songList;
        try {
            songList = AppState.playQueue;
        } catch (Exception e) {
            songList = AppState.allSongs;
        }
        long seed = System.nanoTime();
        // Collections.shuffle reorders the list object itself, so playQueue and shuffledQueue end
        // up as the same shuffled list; saving the seed lets new Random(seed) rebuild that order
        // from the same starting order.
        Collections.shuffle(songList, new Random(seed));
        AppState.shuffledQueue = songList;
        SharedPreferences.Editor settings = owner.getActivity()
                .getSharedPreferences("shuffle", owner.getActivity().MODE_PRIVATE).edit();
        settings.putBoolean("shuffle", true);
        settings.putLong("seed", seed);
        settings.commit();
        AppState.isShuffled = false;
        AppState.songPosition = 0;
        Bundle extras = new Bundle();
        Intent i = new Intent(owner.getActivity(),
                SongService.class);
        SharedPreferences.Editor editor = owner
                .getActivity()
                .getSharedPreferences(
                        "noti",
                        owner.getActivity().MODE_PRIVATE)
                .edit();
        // The commit comes before startService, so these values are written before the service is
        // asked to start.
        editor.putInt("status", 0);
        editor.putInt("sno", 0);
        editor.putInt("seek", 0);
        editor.commit();
        owner.getActivity()
                .startService(i);
        NowPlayingFragment.playPauseView.toggle();
        owner.displaySong(11);
        Intent broadcast = new Intent();
        broadcast.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle b = new Bundle();
        b.putInt("ii", 11);
        broadcast.putExtras(b);
        owner.getActivity().sendBroadcast(broadcast);

        Log.d("Status",
                "" + NowPlayingFragment.playPauseView.isActive());
    }
}
