package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

/**
 * When a track ends, moves on to the next one by the saved state: the status in "noti" (11 while
 * the "shuffle" preference is on) and the mode in "repeat" ("off", "on" or "one").
 */
class SongCompletionListener implements MediaPlayer.OnCompletionListener {
    final SongService service;

    SongCompletionListener(SongService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        int status = service.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        boolean shuffle = service.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false);
        if (shuffle) {
            status = 11;
        }
        SharedPreferences repeatPrefs = service.getSharedPreferences("repeat", Context.MODE_PRIVATE);
        String repeat = repeatPrefs.getString("repeat", "off");
        PlaybackControls.playNext(service, status, shuffle, repeat);
    }
}
