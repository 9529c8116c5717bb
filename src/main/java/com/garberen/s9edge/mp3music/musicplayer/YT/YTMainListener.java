package com.garberen.s9edge.mp3music.musicplayer.YT;

/**
 * PlayerCallback declares no methods, so this only keeps the activity reference.
 */
class YTMainListener implements PlayerCallback {

    final YTMainActivity activity;

    YTMainListener(YTMainActivity activity) {
        this.activity = activity;
    }

}
