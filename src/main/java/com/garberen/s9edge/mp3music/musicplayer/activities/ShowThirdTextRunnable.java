/*
 * Delayed reveal step posted 1000 ms after the first text. It makes the third text visible and
 * fades it in, reaching the view through the parent runnable's activity.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ShowThirdTextRunnable implements Runnable {
    final AnimateTextRunnable parent;

    ShowThirdTextRunnable(AnimateTextRunnable parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.activity.thirdText.setVisibility(View.VISIBLE);
        parent.activity.thirdText.startAnimation(AnimationUtils.loadAnimation(parent.activity, R.anim.fade_in));
    }
}
