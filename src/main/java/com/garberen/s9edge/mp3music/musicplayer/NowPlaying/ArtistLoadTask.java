package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * NowPlayingFragment4's update receiver (the fragment names it ArtistLoadTask): on
 * "com.fourhorsemen.broadcast.UPDATE" it loads the song the service moved to, with its artist
 * and art, and brings the play/pause view in line. A missing "ii" extra reads as 0.
 */
class ArtistLoadTask extends BroadcastReceiver {
    final NowPlayingFragment4 fragment;

    ArtistLoadTask(NowPlayingFragment4 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.loadSong(intent.getIntExtra("ii", 0));
        fragment.updatePlayPauseState();
    }
}
