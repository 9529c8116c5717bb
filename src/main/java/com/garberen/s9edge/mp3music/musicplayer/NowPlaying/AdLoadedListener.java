/*
 * Ad listener that, once an ad has loaded, calls onSongChanged on the activity it was built with.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.google.android.gms.ads.AdListener;

class AdLoadedListener extends com.google.android.gms.ads.AdListener {

    final NowPlayingActivity activity;

    AdLoadedListener(NowPlayingActivity activity) {
        super();
        this.activity = activity;
    }

    public void onAdLoaded() {
        activity.onSongChanged();
    }
}
