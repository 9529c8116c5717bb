/*
 * Shuffle-play button handler for AlbumActivity. It shuffles the shared favorite-song list with a
 * seed based on time and saves that seed with the shuffle flag. It then resets the playback
 * position and preferences to the first song and starts SongService. Finally it broadcasts an
 * UPDATE with ii=11 and shows a toast that includes the "name" extra. Any exception along the way
 * is printed and the remaining steps are skipped.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

class ShuffleSongsClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    ShuffleSongsClickListener(AlbumActivity albumActivity) {
        this.activity = albumActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            // The same list object as AppState.favoriteSongs, so the shuffle below changes the
            // order of favoriteSongs itself, and shuffledQueue points to the same list.
            ArrayList<Song> arrayList = AppState.favoriteSongs;
            long nanoTime = System.nanoTime();
            // The seed is kept and saved with the flag below, so the same order can be produced
            // again from the stored value.
            Collections.shuffle(arrayList, new Random(nanoTime));
            AppState.shuffledQueue = arrayList;
            SharedPreferences.Editor edit = this.activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
            edit.putBoolean("shuffle", true);
            edit.putLong("seed", nanoTime);
            edit.commit();
            AppState.isShuffled = false;
            // Starting at index 0 means playback begins with the first song of the new shuffled
            // order.
            AppState.songPosition = 0;
            Intent intent = new Intent(this.activity, SongService.class);
            SharedPreferences.Editor edit2 = this.activity.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
            edit2.putInt("status", 1);
            edit2.putInt("sno", 0);
            // "sno" 0 and "seek" 0 are committed before the service starts, so it reads song 0 at
            // position 0 along with status 1.
            edit2.putInt("seek", 0);
            edit2.commit();
            this.activity.startService(intent);
            Intent intent2 = new Intent();
            intent2.setAction("com.fourhorsemen.broadcast.UPDATE");
            Bundle bundle = new Bundle();
            // 11 matches the status value that the playback listeners use when shuffle is on.
            bundle.putInt("ii", 11);
            intent2.putExtras(bundle);
            this.activity.sendBroadcast(intent2);
            // If the launching intent has no extras, getExtras() returns null. The resulting
            // exception goes to the catch below, after the service and broadcast have already run.
            Toast.makeText(this.activity, this.activity.getString(R.string.shuffling_the_songs_of) + this.activity.getIntent().getExtras().getString("name"), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
