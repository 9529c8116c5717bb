/*
 * Reveals the four intro text views in sequence once it runs on the welcome screen. It looks the
 * views up, hides them, fades in the first at once, and posts three delayed reveal steps for the
 * other three.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.garberen.s9edge.mp3music.musicplayer.R;

class AnimateTextRunnable implements Runnable {
    final WelcomeActivity activity;

    AnimateTextRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The views are stored on the activity so the delayed reveal steps, which reach them
            // through this runnable, use the same references.
            activity.firstText = (TextView) activity.findViewById(R.id.main);
            activity.secondText = (TextView) activity.findViewById(R.id.main2);
            activity.thirdText = (TextView) activity.findViewById(R.id.main3);
            activity.fourthText = (TextView) activity.findViewById(R.id.main4);
            activity.firstText.setVisibility(View.GONE);
            activity.secondText.setVisibility(View.GONE);
            activity.thirdText.setVisibility(View.GONE);
            activity.fourthText.setVisibility(View.GONE);
            activity.nextButton.setText(activity.getString(R.string.next));
            activity.previousButton.setVisibility(View.GONE);
            activity.firstText.setVisibility(View.VISIBLE);
            activity.firstText.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade_in));
            // Each Handler posts from now, so the delays overlap rather than chain: the second,
            // third and fourth texts appear 500, 1000 and 1500 ms after the first.
            new Handler().postDelayed(new ShowSecondTextRunnable(this), 500);
            new Handler().postDelayed(new ShowThirdTextRunnable(this), 1000);
            new Handler().postDelayed(new ShowFourthTextRunnable(this), 1500);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
