/*
 * Plays the tapped song. It sets the shared queue position, stores the song's name and id with
 * status 5 in the "noti" preferences, starts SongService and refreshes MainActivity's now-playing
 * views.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class SongItemClickListener implements ItemClickCallback {

    final BegaBaroKelsa activity;

    SongItemClickListener(BegaBaroKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        AppState.isShuffled = false;
        AppState.songPosition = position;
        Intent intent = new Intent(activity, SongService.class);
        Bundle bb = new Bundle();
        // position must index topSongNames and topSongIds in list order, and the values are
        // committed before startService is called.
        SharedPreferences.Editor editor = activity.getSharedPreferences("noti", activity.MODE_PRIVATE).edit();
        editor.putInt("status", 5);
        editor.putString("name", activity.topSongNames[position]);
        editor.putLong("playid", activity.topSongIds[position]);
        editor.commit();
        activity.startService(intent);
        MainActivity.updateNowPlaying(4);
        MainActivity.updatePlayPauseButtons();
    }

    public void onItemLongClick(View v, int position) {
    }

}
