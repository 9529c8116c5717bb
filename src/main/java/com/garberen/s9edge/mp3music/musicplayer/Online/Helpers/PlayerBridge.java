package com.garberen.s9edge.mp3music.musicplayer.Online.Helpers;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

/**
 * Called by the player page's JavaScript (on a WebView thread): the ready event runs the view's
 * ready runnable on the UI thread, and the end of a video is broadcast on
 * YoutubeUtils.updateButtonAction with the "end" extra, which moves the service to the next video.
 */
class PlayerBridge {
    /** The iframe API's state for a video that has ended. */
    private static final int STATE_ENDED = 0;

    final YoutubePlayerView view;
    final Context context;

    PlayerBridge(YoutubePlayerView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @JavascriptInterface
    public void onReady() {
        Runnable ready = view.onPlayerReadyRunnable;
        if (ready != null)
            view.post(ready);
    }

    @JavascriptInterface
    public void onStateChange(int state) {
        if (state == STATE_ENDED)
            context.sendBroadcast(new Intent(YoutubeUtils.updateButtonAction).putExtra("end", true));
    }
}
