/*
 * Runnable that has the player view load a javascript: URL calling the page's playVideo function.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

class PlayVideoRunnable implements Runnable {
    final YTPlayerView view;

    PlayVideoRunnable(YTPlayerView view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.loadUrl("javascript:playVideo()");
    }
}
