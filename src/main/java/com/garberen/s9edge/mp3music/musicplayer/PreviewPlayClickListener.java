/*
 * Preview button handler for the cutter. It plays the picked song from the selected start point
 * and schedules the activity's playbackUpdater one second later. A click does nothing while a
 * preview is already playing. Otherwise it builds a new MediaPlayer, releasing any stopped one
 * first.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.media.MediaPlayer;
import android.view.View;

class PreviewPlayClickListener implements android.view.View.OnClickListener {

    final CutReadyRunnable parent;

    PreviewPlayClickListener(CutReadyRunnable cutReadyRunnable) {
        parent = cutReadyRunnable;
    }

    public void onClick(View view) {
        try {
            if (parent.parent.activity.mediaPlayer == null) {
                parent.parent.activity.mediaPlayer = null;
                parent.parent.activity.mediaPlayer = new MediaPlayer();
                parent.parent.activity.mediaPlayer.setDataSource(parent.parent.song.getPath());
                parent.parent.activity.mediaPlayer.prepare();
                // seekTo takes milliseconds, so startFrame is read here as a time in ms. prepare
                // is synchronous, so seeking straight after it is allowed.
                parent.parent.activity.mediaPlayer.seekTo(parent.parent.activity.startFrame);
                parent.parent.activity.mediaPlayer.start();
                parent.parent.activity.handler.postDelayed(parent.parent.activity.playbackUpdater, 1000L);
            } else if (!parent.parent.activity.mediaPlayer.isPlaying()) {
                // A stopped or finished player is released rather than reused, so every preview
                // starts from a fresh prepare.
                parent.parent.activity.mediaPlayer.release();
                parent.parent.activity.mediaPlayer = null;
                parent.parent.activity.mediaPlayer = new MediaPlayer();
                parent.parent.activity.mediaPlayer.setDataSource(parent.parent.song.getPath());
                parent.parent.activity.mediaPlayer.prepare();
                parent.parent.activity.mediaPlayer.seekTo(parent.parent.activity.startFrame);
                parent.parent.activity.mediaPlayer.start();
                parent.parent.activity.handler.postDelayed(parent.parent.activity.playbackUpdater, 1000L);
            }
        } catch (Exception e) {
        }
    }
}
