package com.garberen.s9edge.mp3music.musicplayer;

import android.media.MediaPlayer;

/**
 * Follows the cutter's preview. While the player plays short of the end mark it looks again every
 * 100 ms. Once the play position reaches the end mark (endFrame, in ms) the preview stops and the
 * player is released, so the next tap on play starts again from the start mark.
 */
class PlaybackUpdater implements Runnable {

    final SongCutterActivity activity;

    PlaybackUpdater(final SongCutterActivity activity) {
        this.activity = activity;
    }

    public void run() {
        MediaPlayer player = activity.mediaPlayer;
        if (player == null || !player.isPlaying()) {
            return;
        }
        if (player.getCurrentPosition() >= activity.endFrame) {
            player.release();
            activity.mediaPlayer = null;
        } else {
            activity.handler.postDelayed(this, 100L);
        }
    }
}
