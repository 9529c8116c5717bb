/*
 * Animator listener that holds a FastScroller but overrides no callbacks, so every event reaches
 * the adapter's empty methods.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.animation.AnimatorListenerAdapter;

class FastScrollerShowListener extends AnimatorListenerAdapter {

    final FastScroller scroller;

    FastScrollerShowListener(FastScroller fastScroller) {
        scroller = fastScroller;
    }
}
