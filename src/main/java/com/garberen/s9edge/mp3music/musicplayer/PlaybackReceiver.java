package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.fourhorsemen.broadcast.UPDATE", sent when a song starts or the source list
 * changes, and refreshes HaduKelsa's track views and play/pause button. The "ii" extra names the
 * source list; without it the current source is kept.
 */
class PlaybackReceiver extends BroadcastReceiver {
    final HaduKelsa activity;

    PlaybackReceiver(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.fourhorsemen.broadcast.UPDATE".equals(intent.getAction())) {
            return;
        }
        HaduKelsa.playbackSource = intent.getIntExtra("ii", HaduKelsa.playbackSource);
        activity.updateTrack(HaduKelsa.playbackSource);
        HaduKelsa.updatePlayPauseState();
    }
}
