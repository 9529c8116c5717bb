/*
 * Runs when the sleep timer fires and calls PlaybackControls.pause with the dialog's context,
 * reached through the owner.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class StopPlaybackRunnable implements Runnable {

    final SleepTimerSetListener owner;


    StopPlaybackRunnable(SleepTimerSetListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        PlaybackControls.pause(this.owner.dialog.context);
    }
}
