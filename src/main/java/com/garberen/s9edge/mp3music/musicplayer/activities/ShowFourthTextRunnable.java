/*
 * Last delayed reveal step, posted 1500 ms after the first text. It fades in the fourth text and
 * only then shows the Next button, which stays hidden until now.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ShowFourthTextRunnable implements Runnable {
    final AnimateTextRunnable parent;

    ShowFourthTextRunnable(AnimateTextRunnable parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.activity.fourthText.setVisibility(View.VISIBLE);
        parent.activity.fourthText.startAnimation(AnimationUtils.loadAnimation(parent.activity, R.anim.fade_in));
        parent.activity.nextButton.setVisibility(View.VISIBLE);
    }
}
