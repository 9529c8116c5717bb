/*
 * Click handler that shuffles AppState.searchResults in place with a time-based seed and publishes
 * it as AppState.shuffledQueue. It stores the shuffle flag and seed, and resets the "noti" state
 * to status 1, song 0 and seek 0. It then starts SongService and broadcasts an UPDATE intent with
 * "ii" set to 11. Any exception is printed, and the remaining steps are skipped.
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

class ShuffleClickListener implements View.OnClickListener {
    final GenreActivity activity;

     ShuffleClickListener( GenreActivity genreActivity) {
        this.activity = genreActivity;
    }

    public void onClick(View v) {
        try {
            // No copy is made: shuffledSongs is the same list as searchResults, so both fields see
            // the new order.
            ArrayList<Song> shuffledSongs = AppState.searchResults;
            long seed = System.nanoTime();
            Collections.shuffle(shuffledSongs, new Random(seed));
            AppState.shuffledQueue = shuffledSongs;

            //Making preference of shuffle
            SharedPreferences.Editor editor = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shuffle", true);
            // Storing the seed lets the same order be rebuilt later with new Random(seed) on the
            // same starting list.
            editor.putLong("seed", seed);
            editor.commit();

            AppState.isShuffled = false;
            AppState.songPosition = 0;
            Intent intent = new Intent(this.activity, SongService.class);
            SharedPreferences.Editor ed = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            ed.putInt("status", 1);
            ed.putInt("sno", 0);
            ed.putInt("seek", 0);
            // Both preference groups are committed synchronously before startService and the
            // broadcast run.
            ed.commit();
            this.activity.startService(intent);
            Intent msg = new Intent();
            msg.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle = new Bundle();
            bundle.putInt("ii", 11);
            msg.putExtras(bundle);
            this.activity.sendBroadcast(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
