/*
 * Starts shuffled playback from the first song. It shuffles the current play queue in place with a
 * seeded Random and makes that list both the shuffled and the play queue. It records the shuffle
 * flag and seed, zeroes the stored "noti" values, starts SongService and toggles the play/pause
 * view. Finally it signals an update of 11 both directly to the fragment and through the UPDATE
 * broadcast that UpdateBroadcastReceiver handles.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.Song;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleStartListener implements View.OnClickListener {
    final NowPlayingFragment2 fragment;

    ShuffleStartListener(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ArrayList<Song> songs;
        try {
            songs = AppState.playQueue;
        } catch (Exception e) {
            songs = AppState.allSongs;
        }

        long seed = System.nanoTime();
        Random random = new Random(seed);
        // Collections.shuffle reorders the list object itself, so anything else holding that list
        // also sees the new order.
        Collections.shuffle(songs, random);
        AppState.shuffledQueue = songs;
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
        editor.putBoolean("shuffle", true);
        // Storing the seed lets the same order be recreated with new Random(seed) applied to the
        // same starting list.
        editor.putLong("seed", seed);
        editor.commit();
        AppState.isShuffled = false;
        AppState.songPosition = 0;
        AppState.playQueue = (ArrayList) AppState.shuffledQueue;
        Intent serviceIntent = new Intent(fragment.getActivity(), SongService.class);
        editor = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        editor.putInt("status", 0);
        editor.putInt("sno", 0);
        editor.putInt("seek", 0);
        editor.commit();
        fragment.getActivity().startService(serviceIntent);
        NowPlayingFragment2.playPauseView.toggle();
        fragment.updateNowPlaying(11);
        Intent updateIntent = new Intent();
        updateIntent.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle extras = new Bundle();
        extras.putInt("ii", 11);
        updateIntent.putExtras(extras);
        fragment.getActivity().sendBroadcast(updateIntent);
    }
}
