/*
 * Gson model of the biography object, keeping only its "summary" text.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import com.google.gson.annotations.SerializedName;

public class BioSummary {
    @SerializedName("summary")
    public String summary;
}
