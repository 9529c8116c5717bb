/*
 * Second step of hiding the splash screen, run after the slide-out animation. It removes the
 * splash layout and may then show the purchase prompt.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class HideAndPromptRunnable implements Runnable {
    final SlideOutRunnable owner;

    HideAndPromptRunnable(SlideOutRunnable slideOutRunnable) {
        this.owner = slideOutRunnable;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.activity.splashRelLayout.setVisibility(View.GONE);
        // The prompt is skipped if the "buy" flag is set (default false) or if the activity is no
        // longer active, so no dialog opens over an activity that has gone to the background.
        if (this.owner.activity.getSharedPreferences("buynow", 0).getBoolean("buy", false) || !this.owner.activity.isActive) {
            return;
        }
        new BuyNowDialog(this.owner.activity).show();
    }
}
