/*
 * When its ad loads, only resets MainActivity's shared layout to wrap-content params with a
 * 140-pixel bottom margin; unlike the other ad listeners, it leaves the ad view's visibility
 * unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class PlaylistAdMarginListener extends AdListener {

    final BillingPreferencesListener owner;

    PlaylistAdMarginListener(BillingPreferencesListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, 0, 140);
        MainActivity.heliLayout.setLayoutParams(layoutParams);
    }
}
