/*
 * Hides the fast scroller's bubble when its animation ends or is cancelled. It then clears the
 * scroller's bubbleAnimator field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FastScrollerBubbleListener extends AnimatorListenerAdapter {

    final FastScroller scroller;

    FastScrollerBubbleListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        scroller.bubble.setVisibility(View.GONE);
        // Clearing the field leaves the scroller holding no reference to a finished bubble
        // animator.
        scroller.bubbleAnimator = null;
    }

    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        scroller.bubble.setVisibility(View.GONE);
        scroller.bubbleAnimator = null;
    }
}
