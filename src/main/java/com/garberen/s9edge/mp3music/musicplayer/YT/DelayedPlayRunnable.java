/*
 * Runnable that calls play on the player view it holds; YTMainActivity posts it to run five
 * seconds after onCreate.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

class DelayedPlayRunnable implements Runnable {
    final YTMainActivity activity;
    final YTPlayerView view;

    DelayedPlayRunnable(YTMainActivity activity, YTPlayerView yTPlayerView) {
        this.activity = activity;
        this.view = yTPlayerView;
    }

    @Override
    public void run() {
        this.view.play();
    }
}
