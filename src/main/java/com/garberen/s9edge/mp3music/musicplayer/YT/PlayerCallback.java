/*
 * Interface with no methods; YTMainActivity registers a YTMainListener with the player view.
 */
package com.garberen.s9edge.mp3music.musicplayer.YT;

public interface PlayerCallback {

}
