/*
 * Delayed reveal step posted 500 ms after the first text. It makes the second text visible and
 * fades it in, reaching the view through the parent runnable's activity.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ShowSecondTextRunnable implements Runnable {
    final AnimateTextRunnable parent;

    ShowSecondTextRunnable(AnimateTextRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.secondText.setVisibility(View.VISIBLE);
        parent.activity.secondText.startAnimation(AnimationUtils.loadAnimation(parent.activity, R.anim.fade_in));
    }
}
