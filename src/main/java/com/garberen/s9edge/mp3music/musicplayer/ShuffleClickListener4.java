/*
 * Starts shuffled playback of the selected songs. It shuffles AppState.selectedSongs in place with
 * a seed from System.nanoTime and publishes that same list as AppState.shuffledQueue. It records
 * the shuffle flag and the seed in the "shuffle" preferences and resets the position to zero both
 * in AppState and in the "noti" preferences. It then starts SongService and broadcasts an update
 * with code 11. If any step throws, the stack trace is printed and the remaining steps are
 * skipped.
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

/**
 *
 *
 *
 * Listener used to decide what to be done when Shuffle button is being pressed.
 *
 * */
class ShuffleClickListener4 implements View.OnClickListener
{
    final NannaHaduLast activity;
    ShuffleClickListener4(NannaHaduLast activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
            try {
                    // The cast makes shuffledSongs the very list object held in selectedSongs, so
                    // shuffling reorders the selection itself. If selectedSongs is not an
                    // ArrayList, a ClassCastException is thrown and caught below.
                    ArrayList<Song> shuffledSongs = (ArrayList<Song>) AppState.selectedSongs;
                    // The saved seed allows the order to be rebuilt: a Random with equal seed
                    // gives the same permutation of a list of the same size and starting order.
                    long seed = System.nanoTime();
                    Collections.shuffle(shuffledSongs, new Random(seed));
                    AppState.shuffledQueue = shuffledSongs;


                    //shufflefile part
                    SharedPreferences prefs = activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("shuffle", true);
                    editor.putLong("seed", seed);
                    editor.commit();
                    AppState.isShuffled = false;
                    AppState.songPosition = 0;
                    Bundle b = new Bundle();
                    Intent m = new Intent(activity, SongService.class);
                    prefs = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
                    editor = prefs.edit();
                    editor.putInt("status", 1);
                    // sno 0 and seek 0 mean playback begins at the first shuffled song, from its
                    // start.
                    editor.putInt("sno", 0);
                    editor.putInt("seek", 0);
                    editor.commit();
                    activity.startService(m);
                    Intent in = new Intent();
                    in.setAction("com.fourhorsemen.broadcast.UPDATE");
                    Bundle b1 = new Bundle();
                    b1.putInt("ii", 11);
                    in.putExtras(b1);
                    activity.sendBroadcast(in);
            }catch (Exception e)
            {
                        e.printStackTrace();
            }
    }
}
