package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Starts shuffled playback of all non-hidden songs from the first track. The song list is shuffled
 * with a Random seeded from nanoTime and stored in AppState.shuffledQueue, and the seed is saved
 * in the "shuffle" preferences. It then writes the "noti" state, starts SongService, updates the
 * UI and broadcasts an update.
 */
class ShuffleClickListener2 implements View.OnClickListener {
    final HaduKelsa activity;

    ShuffleClickListener2(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<Song> filteredSongs = MusicQuery.getSongsExcludingHidden(activity);
        long seed = System.nanoTime();
        Collections.shuffle(filteredSongs, new Random(seed));
        AppState.shuffledQueue = filteredSongs;
        SharedPreferences prefs2 = activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = prefs2.edit();
        editor2.putBoolean("shuffle", true);
        // The saved seed allows the order to be rebuilt, since Collections.shuffle with a Random
        // of the same seed over the same list gives the same order.
        editor2.putLong("seed", seed);
        editor2.commit();
        AppState.isShuffled = false;
        AppState.songPosition = 0;
        Bundle bundle = new Bundle();
        Intent intent = new Intent(activity, SongService.class);
        SharedPreferences.Editor preferences = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        // Status 11 marks the shuffle source, and sno 0 with seek 0 starts from the first song at
        // its beginning.
        preferences.putInt("status", 11);
        preferences.putInt("sno", 0);
        preferences.putInt("seek", 0);
        preferences.commit();
        // The preferences are committed before the service starts, so they are already written
        // when it starts.
        activity.startService(intent);
        HaduKelsa.playPauseView.toggle();
        activity.updateTrack(11);
        final Intent sendIntent = new Intent();
        sendIntent.setAction("com.fourhorsemen.broadcast.UPDATE");
        Bundle aBun = new Bundle();
        // The broadcast carries the same source code 11 under "ii".
        aBun.putInt("ii", 11);
        sendIntent.putExtras(aBun);
        activity.sendBroadcast(sendIntent);
    }
}
