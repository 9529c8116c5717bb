/*
 * Receives the outcome of an artist lookup: either the parsed details or a failure.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

public interface ArtistInfoListener {

    public void onSuccess(ArtistDetails artistDetails);
    public void onFailure();
}
