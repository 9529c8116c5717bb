/*
 * Receives the UPDATE broadcast, such as the one ShuffleStartListener sends with ii=11, and passes
 * its "ii" int to listener.displaySong. Broadcasts with any other action are ignored.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

class UpdateBroadcastReceiver extends BroadcastReceiver {
    NowPlayingFragment listener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.fourhorsemen.broadcast.UPDATE")) {
            Bundle extras = intent.getExtras();
            listener.displaySong(extras.getInt("ii"));
        }

    }
}
