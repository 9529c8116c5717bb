package com.garberen.s9edge.mp3music.musicplayer.RingDroid;

/**
 * Told how far SoundFile has read a song. Returning false stops the reading.
 */
public interface ProgressListener {
    /**
     * fractionComplete runs from 0 to 1. Return true to keep reading.
     */
    boolean reportProgress(double fractionComplete);
}
