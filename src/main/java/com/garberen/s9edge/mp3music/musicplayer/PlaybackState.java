/*
 * Four playback states, START, PAUSE, RUNNING and STOP, with no data attached.
 */
package com.garberen.s9edge.mp3music.musicplayer;

enum PlaybackState {
    START, PAUSE, RUNNING, STOP
}
