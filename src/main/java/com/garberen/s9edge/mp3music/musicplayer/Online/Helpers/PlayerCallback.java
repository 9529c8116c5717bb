/*
 * Declares an empty public interface that has no methods or constants.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Helpers;

public interface PlayerCallback {}
