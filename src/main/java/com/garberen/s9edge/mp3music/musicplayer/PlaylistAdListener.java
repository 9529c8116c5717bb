/*
 * Ad listener owned by a BillingPreferencesListener. When its ad loads, it sets MainActivity's
 * shared layout to wrap content with a 140-pixel bottom margin and shows the shared ad view.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;

class PlaylistAdListener extends AdListener {

    final BillingPreferencesListener owner;

    PlaylistAdListener(BillingPreferencesListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, 0, 0, 140);
        MainActivity.heliLayout.setLayoutParams(layoutParams);
        MainActivity.adView.setVisibility(View.VISIBLE);
    }
}
