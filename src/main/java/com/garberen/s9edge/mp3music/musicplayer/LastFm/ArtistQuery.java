/*
 * Holds the artist name that LastFmService sends as the lookup's query parameter.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import com.google.gson.annotations.SerializedName;

public class ArtistQuery {

    @SerializedName("artist")
    public String artist;

    public ArtistQuery(String artist) {
        this.artist = artist;
    }
}
