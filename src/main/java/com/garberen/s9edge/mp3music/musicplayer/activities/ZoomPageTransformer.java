/*
 * Zoom transition for the intro pager. Pages within one width of center shrink toward 85% as they
 * move away and are shifted back toward center, and pages further off are made transparent.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

class ZoomPageTransformer implements ViewPager.PageTransformer {
    final WelcomeActivity activity;

    ZoomPageTransformer(WelcomeActivity activity){
        this.activity = activity;
    }

    @Override
    public void transformPage(View view, float pos) {
        float MIN_SCALE = 0.85f;
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        if (pos < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (pos <= 1) { // [-1,1]
            // Example: pos -0.1 gives a scale of 0.9, while pos -0.5 gives 0.5, which is raised to
            // the 0.85 floor.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(pos));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizMargin = pageWidth * (1 - scaleFactor) / 2;
            if (pos < 0) {
                // A page left of center moves right by the horizontal margin less half the
                // vertical one, and a page on the right moves left by the same amount.
                view.setTranslationX(horizMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horizMargin + vertMargin / 2);
            }

            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Alpha is reset because a page that was far off keeps the zero alpha set in the outer
            // branches.
            view.setAlpha(1);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
