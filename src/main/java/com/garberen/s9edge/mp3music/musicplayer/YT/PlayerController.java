/*
 * Pairs a player view with a Handler bound to the main looper, so anything posted to that handler
 * runs on the UI thread.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

import android.os.Handler;
import android.os.Looper;

public class PlayerController {

    private final Handler handler;
    private final YTPlayerView playerView;

    public PlayerController(YTPlayerView playerView) {
        handler = new Handler(Looper.getMainLooper());
        this.playerView = playerView;
    }

}
