package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.fourhorsemen.broadcast.UPDATE", sent by the service when a song starts or its
 * position changes, and refreshes the now-playing views of its host: MainActivity's mini player
 * (the "ii" extra names the source list) or SongActLib's player.
 */
class UpdateReceiver extends BroadcastReceiver {
    final MainActivity mainActivity;
    final SongActLib songActLib;

    UpdateReceiver(MainActivity activity) {
        this.mainActivity = activity;
        this.songActLib = null;
    }

    UpdateReceiver(SongActLib activity) {
        this.mainActivity = null;
        this.songActLib = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.fourhorsemen.broadcast.UPDATE".equals(intent.getAction())) {
            return;
        }
        if (mainActivity != null) {
            MainActivity.playStatus = intent.getIntExtra("ii", MainActivity.playStatus);
            MainActivity.updateNowPlaying(MainActivity.playStatus);
            MainActivity.updatePlayPauseButtons();
        } else {
            // SongActLib numbers its sources in its own way, so it keeps its own type.
            SongActLib.showSongInfo(SongActLib.playlistType);
            SongActLib.syncPlayPauseView();
        }
    }
}
