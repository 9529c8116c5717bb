/*
 * Starts shuffled playback of the selected songs. It shuffles AppState.selectedSongs in place with
 * a time-based seed and publishes the result as AppState.shuffledQueue. It then saves the shuffle
 * flag and seed, resets playback to the first song at seek zero, starts SongService and broadcasts
 * an update carrying an "ii" extra of 11. Any exception is printed and the click otherwise ends,
 * so the steps run before the failure stay done.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleClickListener5 implements View.OnClickListener {
    final PlaylistActivity activity;
    ShuffleClickListener5(PlaylistActivity playlistActivity) {
        activity = playlistActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The cast makes no copy, so selectedSongs itself is reordered and shuffledQueue ends
            // up naming the same list. A non-ArrayList here throws ClassCastException, which the
            // catch below absorbs.
            ArrayList<Song> temp = (ArrayList<Song>) AppState.selectedSongs;
            long seed = System.nanoTime();
            Collections.shuffle(temp, new Random(seed));
            AppState.shuffledQueue = temp;
            SharedPreferences stored = activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = stored.edit();
            editor.putBoolean("shuffle", true);
            // Storing the seed allows the order to be rebuilt: shuffling the same list, in the
            // same starting order, with new Random(seed) yields the same permutation.
            editor.putLong("seed", seed);
            editor.commit();
            AppState.isShuffled = false;
            AppState.songPosition = 0;
            Bundle extras = new Bundle();
            Intent service = new Intent(activity, SongService.class);
            SharedPreferences not = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
            SharedPreferences.Editor not_editor = not.edit();
            not_editor.putInt("status", 1);
            not_editor.putInt("sno", 0);
            not_editor.putInt("seek", 0);
            // commit completes before startService, so the service sees status 1 with sno and seek
            // at zero when it reads these preferences.
            not_editor.commit();
            activity.startService(service);
            Intent intent = new Intent();
            intent.setAction("com.fourhorsemen.broadcast.UPDATE");
            extras = new Bundle();
            extras.putInt("ii", 11);
            intent.putExtras(extras);
            activity.sendBroadcast(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
