/*
 * Pages at negative positions, left of the current page, move down by -position times the viewer
 * width and fade linearly; all others are reset to no offset and full alpha.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class PageViewermainTransformer implements PageTransformer {
    final PageViewermain viewer;
    
    PageViewermainTransformer(PageViewermain owner) {
        viewer = owner;
    }
    
    @Override
    public void transformPage(View view, float position) {
        if (position < 0.0F) {
            ViewTransforms.setTranslationYCompat(view, -position * viewer.getWidth());
            ViewTransforms.setAlphaCompat(view, Math.max(1.0F + position, 0.0F));
            return;
        }
        ViewTransforms.setTranslationYCompat(view, 0.0F);
        ViewTransforms.setAlphaCompat(view, 1.0F);
    }
}
