package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * Closes the song list: slides it out and hides it once the animation is over.
 */
class CloseListener implements View.OnClickListener {
    final QuickShareActivity activity;

    CloseListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.songsLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.slide_out_to_bottom));
        new Handler().postDelayed(new HideSongsRunnable(activity), 500);
        activity.showingReceived = false;
    }
}
