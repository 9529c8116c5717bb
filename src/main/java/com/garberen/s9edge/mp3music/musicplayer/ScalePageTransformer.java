/*
 * Page transformer that shrinks pager pages as they move away from the center, down to half size
 * one page away.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.ViewPager;
import android.view.View;

class ScalePageTransformer implements ViewPager.PageTransformer {
    final TabSetupTask task;

    ScalePageTransformer(TabSetupTask tabSetupTask) {
        this.task = tabSetupTask;
    }

    @Override // android.support.v4.view.ViewPager.PageTransformer
    public void transformPage(View view, float f) {
        // f is the page offset from the center. f=0 gives abs=1 and scale 1.0, f=0.5 gives 0.75,
        // and f=±1 gives 0.5. The outer abs keeps the scale positive for pages further away.
        float abs = Math.abs(1.0f - Math.abs(f));
        view.setScaleX((abs / 2.0f) + 0.5f);
        view.setScaleY((abs / 2.0f) + 0.5f);
    }
}
