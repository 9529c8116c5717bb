/*
 * Page transformer that fades each page by its distance from the centre and moves it vertically
 * rather than horizontally.
 */
package com.garberen.s9edge.mp3music.musicplayer.VS;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        float alpha = 0f;
        // For example, positions 0.25 and -0.25 both give alpha 0.75, while -1, 1 and anything
        // beyond them stay fully transparent at 0.
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        // Moving X by -width*position cancels the pager's horizontal placement, so the page moves
        // only vertically by height*position.
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(view.getHeight() * position);
    }

}
