/*
 * Gson model of one image entry, mapping the "#text" key to text.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import com.google.gson.annotations.SerializedName;

public class ArtistImage {
    @SerializedName("#text")
    public String text;

}
