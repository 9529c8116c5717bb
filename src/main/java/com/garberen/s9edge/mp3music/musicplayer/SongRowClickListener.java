package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Plays the tapped row of the all-songs list: a copy of the list shown (AppState.downloadedSongs)
 * becomes the all-songs queue, shuffle is switched off and the service starts at the row's position with
 * status 0.
 */
class SongRowClickListener implements View.OnClickListener {

    final SongRowViewHolder holder;

    SongRowClickListener(SongRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        if (position < 0) {
            return;
        }
        holder.adapter.selectedSong = holder.adapter.items.get(position).getDetails();
        AppState.isShuffled = false;
        AppState.songPosition = position;
        AppState.allSongs = new java.util.ArrayList<Song>(AppState.downloadedSongs);
        SharedPreferences.Editor shuffle = holder.adapter.context.getSharedPreferences("shuffle", Context.MODE_PRIVATE).edit();
        shuffle.putBoolean("shuffle", false);
        shuffle.commit();
        SharedPreferences.Editor noti = holder.adapter.context.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
        noti.putInt("status", 0);
        noti.putInt("seek", 0);
        noti.putInt("sno", position);
        noti.commit();
        holder.adapter.context.startService(new Intent(holder.adapter.context, SongService.class));
        MainActivity.updateNowPlaying(0);
        MainActivity.updatePlayPauseButtons();
    }
}
