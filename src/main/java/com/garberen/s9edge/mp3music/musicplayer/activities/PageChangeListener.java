/*
 * Reacts to intro page changes in the welcome activity by updating the page dots and setting the
 * next and previous buttons for the selected page. On the first page it hides the buttons and all
 * four intro texts, then fades the first text in. It schedules the other three text runnables at
 * 500, 1000 and 1500 ms, and the last of these shows the next button again. The looked-up text
 * views are stored in activity fields that those runnables read.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final WelcomeActivity activity;

    PageChangeListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }
    @Override
    public void onPageSelected(int i) {
        activity.updateDots(i);
        Log.d("FirstMate", "mate");
        if (i == 0){
            activity.previousButton.setVisibility(View.GONE);
            activity.nextButton.setVisibility(View.GONE);
            // The texts are looked up again each time page 0 is selected and stored on the
            // activity, because the delayed runnables read them from these fields.
            activity.firstText = (TextView) activity.findViewById(R.id.main);
            activity.secondText = (TextView) activity.findViewById(R.id.main2);
            activity.thirdText = (TextView) activity.findViewById(R.id.main3);
            activity.fourthText = (TextView) activity.findViewById(R.id.main4);
            try {
                activity.firstText.setVisibility(View.GONE);
                activity.secondText.setVisibility(View.GONE);
                activity.thirdText.setVisibility(View.GONE);
                activity.fourthText.setVisibility(View.GONE);
                activity.nextButton.setText(activity.getString(R.string.next));
                activity.previousButton.setVisibility(View.GONE);
                activity.firstText.setVisibility(View.VISIBLE);
                activity.firstText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
                // Each runnable is posted on a new Handler bound to the current thread's looper.
                // The delays stagger the fade-ins half a second apart, ending with the next button
                // reappearing.
                new Handler().postDelayed(new ShowSecondTextRunnable2(this), 500);
                new Handler().postDelayed(new ShowThirdTextRunnable2(this), 1000);
                new Handler().postDelayed(new ShowFourthTextRunnable2(this), 1500);
            } catch (NullPointerException e){
                e.printStackTrace();
            }
        } else if (i == activity.dots.length - 1){
            activity.nextButton.setText(R.string.finish);
        } else{
            activity.nextButton.setText(R.string.next);
            activity.previousButton.setVisibility(View.VISIBLE);
        }

    }
}
