/*
 * Gson model of the top-level response, whose "artist" object holds the details.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import com.google.gson.annotations.SerializedName;

public class ArtistResponse {
    @SerializedName("artist")
    public ArtistDetails artist;
}
