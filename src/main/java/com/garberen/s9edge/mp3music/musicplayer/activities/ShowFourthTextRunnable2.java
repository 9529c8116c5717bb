/*
 * Last step of the page-0 text sequence, run by the handler 1500 ms after the page is selected. It
 * makes the fourth intro text visible with a fade-in and shows the next button, which the page
 * listener hid.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ShowFourthTextRunnable2 implements Runnable {
    final PageChangeListener pageListener;

    ShowFourthTextRunnable2(PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    @Override
    public void run (){
        pageListener.activity.fourthText.setVisibility(View.VISIBLE);
        pageListener.activity.fourthText.startAnimation(AnimationUtils.loadAnimation(pageListener.activity, R.anim.fade_in));
        pageListener.activity.nextButton.setVisibility(View.VISIBLE);
    }
}
