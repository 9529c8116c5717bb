/*
 * First step of hiding the splash: it starts the slide-out animation and schedules the
 * hide-and-prompt step half a second later.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Handler;
import android.view.animation.AnimationUtils;

class SlideOutRunnable implements Runnable {
    final MainActivity activity;

    SlideOutRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            this.activity.splashRelLayout.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.slide_out_bottom));
            // The 500 ms delay lets the animation play before the layout is set to GONE. new
            // Handler() attaches to the current thread's looper, so this must run on a looper
            // thread such as the main thread.
            new Handler().postDelayed(new HideAndPromptRunnable(this), 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
