/*
 * Third step of the page-0 text sequence, posted 1000 ms after page 0 is selected. It makes the
 * activity's thirdText view visible and fades it in with the fade_in animation.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ShowThirdTextRunnable2 implements Runnable {
    final PageChangeListener pageListener;

    ShowThirdTextRunnable2(PageChangeListener pageChangeListener) {
        this.pageListener = pageChangeListener;
    }

    @Override
    public void run (){
        pageListener.activity.thirdText.setVisibility(View.VISIBLE);
        pageListener.activity.thirdText.startAnimation(AnimationUtils.loadAnimation(pageListener.activity, R.anim.fade_in));
    }
}
