/*
 * One callback that reports a processed amount out of a total, both as ints.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public interface PositionListener {
    void onPositionChanged(int processed, int total);
}
