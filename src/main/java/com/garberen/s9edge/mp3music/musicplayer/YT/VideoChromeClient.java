/*
 * WebChromeClient for the player view that always returns a non-null video poster and passes
 * custom views to the default handling.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;

class VideoChromeClient extends WebChromeClient {
    final YTPlayerView view;

    VideoChromeClient(YTPlayerView view) {
        this.view = view;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap bitmap = null;
        try {
            bitmap = super.getDefaultVideoPoster();
        } catch (Exception e) {
        }
        if (bitmap == null) {
            // When the platform returns no poster or its call throws, a tiny 2x1 RGB_565 bitmap is
            // returned in its place.
            return Bitmap.createBitmap(2, 1, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
    }
}
