/*
 * Two callbacks with no arguments, one for a play request and one for a stop request.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public interface PlaybackListener {
    void onPlayRequested();
    void onStopRequested();
}
