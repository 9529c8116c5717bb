/*
 * Second step of the page-0 text sequence, posted 500 ms after page 0 is selected. It shows the
 * activity's secondText view and starts the fade_in animation on it, reaching the activity through
 * the page listener.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ShowSecondTextRunnable2 implements Runnable {
    final PageChangeListener pageListener;

    ShowSecondTextRunnable2(PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    @Override
    public void run (){
        pageListener.activity.secondText.setVisibility(View.VISIBLE);
        pageListener.activity.secondText.startAnimation(AnimationUtils.loadAnimation(pageListener.activity, R.anim.fade_in));
    }
}
