/*
 * Ad callback that makes room for a loaded banner: it moves MainActivity's static heliLayout up
 * and only then reveals the ad container.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
    final MainActivity activity;

    BannerAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        // -2 is WRAP_CONTENT for both width and height. These params replace any that heliLayout
        // had before.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // A bottom margin of 140 pixels lifts heliLayout clear of the banner that is shown next.
        layoutParams.setMargins(0, 0, 0, 140);
        MainActivity.heliLayout.setLayoutParams(layoutParams);
        MainActivity.adContainer.setVisibility(View.VISIBLE);
    }
}
