package com.garberen.s9edge.mp3music.musicplayer;

import com.google.android.gms.ads.AdListener;

/**
 * Waits until the ad has loaded before calling the activity's ad hook, noOp.
 */
class AdLoadedListener extends AdListener {
    final HaduKelsa activity;

    AdLoadedListener(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.noOp();
    }
}
