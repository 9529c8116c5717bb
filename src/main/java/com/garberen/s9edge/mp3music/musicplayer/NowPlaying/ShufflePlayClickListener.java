/*
 * Starts shuffled playback from the first song. It shuffles the play queue in place, records the
 * shuffle flag and seed, and resets the song position and the saved status, index and seek to 0.
 * It then starts SongService, loads the song through the fragment with source 11 and broadcasts an
 * update carrying the same value. The preferences are committed before the service starts.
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

class ShufflePlayClickListener implements View.OnClickListener {

    final NowPlayingFragment4 fragment;

    ShufflePlayClickListener(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {

        ArrayList<Song> playQueue;
        try {
            playQueue = AppState.playQueue;
        } catch (Exception e) {
            playQueue = AppState.allSongs;
        }

        long currentTimeMillis = System.nanoTime();

        // The seed comes from System.nanoTime and is saved under "seed", so the same order can be
        // reproduced from it and the starting order; shuffling reorders the existing list object,
        // which then serves as both the shuffled and the play queue.
        Collections.shuffle(playQueue, new Random(currentTimeMillis));
        AppState.shuffledQueue = playQueue;

        SharedPreferences sharedPreferences = fragment.getActivity().getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean("shuffle", true);
        editor.putLong("seed", currentTimeMillis);

        editor.commit();
        AppState.isShuffled = false;
        AppState.songPosition = 0;
        AppState.playQueue = (ArrayList) AppState.shuffledQueue;

        Intent intent = new Intent(fragment.getActivity(), SongService.class);

        sharedPreferences = fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt("status", 0);
        editor.putInt("sno", 0);
        editor.putInt("seek", 0);
        editor.commit();

        fragment.getActivity().startService(intent);

        if (AppState.isShuffled) {
            fragment.playPauseView.toggle();
        }
        // 11 is the same source type ShuffleModeClickListener uses when shuffle is on.
        fragment.loadSong(11);

        intent = new Intent();
        intent.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle bundle = new Bundle();
        bundle.putInt("ii", 11);
        intent.putExtras(bundle);
        fragment.getActivity().sendBroadcast(intent);
    }
}
