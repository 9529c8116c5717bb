/*
 * Flips the drawable's paused flag when its animation ends, so the next createAnimator call runs
 * in the opposite direction. A cancelled animation also ends and flips the flag.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PauseToggleListener extends AnimatorListenerAdapter {
    final PlayPauseDrawable playPauseDrawable;

    PauseToggleListener(PlayPauseDrawable host) {
        this.playPauseDrawable = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        playPauseDrawable.paused = !playPauseDrawable.paused;
    }
}
