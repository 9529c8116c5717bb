/*
 * Runnable that sets MainActivity.exitPending back to false when it runs; the caller decides when
 * that happens.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class ResetFlagRunnable implements Runnable {
    final MainActivity activity;

    ResetFlagRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.exitPending = false;
    }
}
