/*
 * Handles taps in the favourites list. It turns shuffle off, stores the tapped position in
 * AppState.songPosition, writes status 7 to the "noti" preferences and starts SongService. It then
 * refreshes MainActivity's now-playing and play/pause views. Long presses do nothing.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

class FavItemClickListener implements ItemClickListener2 {

    final FavAct activity;

    FavItemClickListener(FavAct favAct) {
        activity = favAct;
    }

    @Override
    public void onItemClick(View view, int position) {
        AppState.isShuffled = false;
        AppState.songPosition = position;
        Intent i2 = new Intent(activity, SongService.class);
        Bundle b = new Bundle();

        SharedPreferences p = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = p.edit();
        // commit() writes status 7 synchronously, so it is stored before startService is called.
        edit.putInt("status", 7);
        edit.commit();

        activity.startService(i2);

        MainActivity.updateNowPlaying(6);
        MainActivity.updatePlayPauseButtons();
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
