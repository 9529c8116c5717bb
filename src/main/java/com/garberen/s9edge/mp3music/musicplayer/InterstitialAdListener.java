/*
 * Ad callback that calls MainActivity.reserved as soon as an interstitial ad has loaded.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
    final MainActivity activity;

    InterstitialAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        this.activity.reserved();
    }
}
