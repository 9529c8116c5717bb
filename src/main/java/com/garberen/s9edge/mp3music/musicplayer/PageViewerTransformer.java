/*
 * Slides pages left of the current one downward by their offset times the viewer width while
 * fading them out; all other pages are reset.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class PageViewerTransformer implements PageTransformer {
    final PageViewer viewer;
    
    PageViewerTransformer(PageViewer owner) {
        viewer = owner;
    }
    
    @Override
    public void transformPage(View view, float position) {
        if (position < 0.0F) {
            // At position -0.25 with width 800 this gives translationY 200 and alpha 0.75; at -1.5
            // alpha clamps to 0.
            ViewTransforms.setTranslationYCompat(view, -position * viewer.getWidth());
            ViewTransforms.setAlphaCompat(view, Math.max(1.0F + position, 0.0F));
            return;
        }
        ViewTransforms.setTranslationYCompat(view, 0.0F);
        ViewTransforms.setAlphaCompat(view, 1.0F);
    }
}
