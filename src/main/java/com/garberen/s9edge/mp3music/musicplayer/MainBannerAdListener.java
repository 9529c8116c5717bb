/*
 * When an ad loads, gives the shared layout held in MainActivity wrap-content size (-2) and a
 * 140-pixel bottom margin, then makes the shared ad view visible so the ad has room below the
 * content.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class MainBannerAdListener extends AdListener {
    final MainActivity activity;

    MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, 0, 140);
        MainActivity.heliLayout.setLayoutParams(layoutParams);
        MainActivity.adView.setVisibility(View.VISIBLE);
    }
}
