/*
 * Starts shuffled playback. The play queue is shuffled in place with a time-based seed, the
 * shuffle flag and seed are stored, and the position, saved status, sno and seek are reset to
 * zero. The service is then started, status 11 is shown and broadcast. When AppState.shuffledQueue
 * is later empty, the fragment rebuilds a queue from non-hidden songs with that seed.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.SongService;
import com.garberen.s9edge.mp3music.musicplayer.Song;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleClickListener implements View.OnClickListener {
    final NowPlayingFragment3 fragment;

    ShuffleClickListener(NowPlayingFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Song> list;
        try {
            list = AppState.playQueue;
        } catch (Exception e) {
            list = AppState.allSongs;
        }
        long seed = System.nanoTime();
        // Collections.shuffle reorders the list in place, so playQueue itself is reordered and
        // shuffledQueue refers to the same list object.
        Collections.shuffle(list, new Random(seed));
        AppState.shuffledQueue = list;
        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences("shuffle", fragment.getActivity().MODE_PRIVATE).edit();
        editor.putBoolean("shuffle", true);
        editor.putLong("seed", seed);
        editor.commit();
        AppState.isShuffled = false;
        AppState.songPosition = 0;
        AppState.playQueue = (ArrayList<Song>) AppState.shuffledQueue;
        Intent intentservice = new Intent(fragment.getActivity(),
                SongService.class);

        SharedPreferences.Editor editor1 = fragment.getActivity().getSharedPreferences("noti", fragment.getActivity().MODE_PRIVATE).edit();
        // The saved source code is 0, while the display and broadcast below use 11.
        editor1.putInt("status", 0);
        editor1.putInt("sno", 0);
        editor1.putInt("seek", 0);
        editor1.commit();
        fragment.getActivity().startService(intentservice);
        fragment.playPauseView.toggle();
        fragment.showSong(11);
        Intent intent = new Intent();
        //set action
        intent.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle bundle = new Bundle();
        // "ii" is the key the fragment's receiver reads to set its status, so every listening
        // screen switches to the shuffled queue.
        bundle.putInt("ii", 11);
        intent.putExtras(bundle);
        fragment.getActivity().sendBroadcast(intent);
        fragment.updatePlayPauseState();
    }
}
