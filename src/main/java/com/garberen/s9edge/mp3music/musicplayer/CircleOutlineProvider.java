package com.garberen.s9edge.mp3music.musicplayer;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives the play/pause view a round outline, so setClipToOutline cuts it to a circle.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class CircleOutlineProvider extends ViewOutlineProvider {
    final PPView view;

    CircleOutlineProvider(PPView view) {
        this.view = view;
    }

    @Override
    public void getOutline(View v, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
