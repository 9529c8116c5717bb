/*
 * Gson model of an artist entry: the image list under "image" and the "bio" object.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArtistDetails {
    @SerializedName("image")
    public List<ArtistImage> images;
    @SerializedName("bio")
    public BioSummary bio;
}
