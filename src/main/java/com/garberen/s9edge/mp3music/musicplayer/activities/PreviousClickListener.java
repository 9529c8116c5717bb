package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    PreviousClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = activity.getRelativePage(-1);
        // Moves only to valid targets, so this button can return to the first slide.
        if (i >= 0) {
            activity.viewPager.setCurrentItem(i);
        }
    }
}
