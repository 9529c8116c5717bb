/*
 * Tracks the selected page of the main pager. Each selection is stored in the activity's
 * pendingIndex, which the shuffle button's click handler reads later, and the button's icon is
 * swapped to match the page.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageSelected(int i) {
        activity.pendingIndex = i;
        // Page 4 shows the edit icon. Every other page restores the shuffle-off icon.
        if (i == 4) {
            activity.shuffleButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.edit));
        } else {
            activity.shuffleButton.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.shuffle_off));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
