/*
 * Hides the fast scroller's scrollbar when its animation ends or is cancelled. It then clears the
 * scroller's scrollbarAnimator field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FastScrollerHandleListener extends AnimatorListenerAdapter {

    final FastScroller scroller;

    FastScrollerHandleListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scroller.scrollbar.setVisibility(View.GONE);
        scroller.scrollbarAnimator = null;
    }

    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        // Cancel is handled like end, so the scrollbar is hidden and the animator cleared however
        // the animation stops.
        scroller.scrollbar.setVisibility(View.GONE);
        scroller.scrollbarAnimator = null;
    }
}
