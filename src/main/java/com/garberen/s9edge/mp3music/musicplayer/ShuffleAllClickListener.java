/*
 * Starts playback of AppState.recentSongs in a new shuffled order from the first song. It shuffles
 * the list, saves the seed, resets the "noti" playback preferences, starts SongService and
 * broadcasts an update with extra "ii" set to 11.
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

class ShuffleAllClickListener implements View.OnClickListener {

    final ArtistActivity artistActivity;

    ShuffleAllClickListener(ArtistActivity artistActivity) {
        this.artistActivity = artistActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // No copy is made: Collections.shuffle reorders recentSongs itself, and shuffledQueue
            // then refers to that same list.
            ArrayList<Song> shuffledSongs = AppState.recentSongs;
            // The seed is saved with the shuffle flag, so new Random(seed) can rebuild the same
            // order later.
            long seed = System.nanoTime();
            Collections.shuffle(shuffledSongs, new Random(seed));
            AppState.shuffledQueue = shuffledSongs;
            SharedPreferences.Editor editor = artistActivity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
            editor.putBoolean("shuffle", true);
            editor.putLong("seed", seed);
            editor.commit();
            AppState.isShuffled = false;
            AppState.songPosition = 0;
            Bundle bb = new Bundle();
            Intent i1 = new Intent(artistActivity, SongService.class);
            // status, sno and seek are all reset to 0 and committed before the service starts.
            SharedPreferences.Editor editor3 = artistActivity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            editor3.putInt("status", 0);
            editor3.putInt("sno", 0);
            editor3.putInt("seek", 0);
            editor3.commit();
            artistActivity.startService(i1);
            Intent intent3 = new Intent();
            intent3.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle = new Bundle();
            bundle.putInt("ii", 11);
            intent3.putExtras(bundle);
            artistActivity.sendBroadcast(intent3);
        } catch (Exception e) {
        }
    }

}
