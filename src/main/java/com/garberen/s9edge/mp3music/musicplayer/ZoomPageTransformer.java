/*
 * Scales each pager page by its offset: a centered page (0) keeps full size and a page one step
 * away (±1) shrinks to 0.5. For example, offset 0.5 gives 0.75.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.ViewPager;
import android.view.View;

class ZoomPageTransformer implements ViewPager.PageTransformer {
    final MainActivity activity;

    ZoomPageTransformer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float f) {
        float abs = Math.abs(1.0f - Math.abs(f));
        view.setScaleX((abs / 2.0f) + 0.5f);
        view.setScaleY((abs / 2.0f) + 0.5f);
    }
}
