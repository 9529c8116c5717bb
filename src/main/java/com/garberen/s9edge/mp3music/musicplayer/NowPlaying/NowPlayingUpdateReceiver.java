package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives "com.fourhorsemen.broadcast.UPDATE" while NowPlayingFragment2 is started and shows the
 * song the service moved to. A missing "ii" extra reads as 0.
 */
class NowPlayingUpdateReceiver extends BroadcastReceiver {
    final NowPlayingFragment2 fragment;

    NowPlayingUpdateReceiver(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.updateNowPlaying(intent.getIntExtra("ii", 0));
        fragment.updatePlayPause();
    }
}
