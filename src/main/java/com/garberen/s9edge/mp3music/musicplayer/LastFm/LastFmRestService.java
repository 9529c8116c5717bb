/*
 * Declares one asynchronous Retrofit GET for artist info in JSON. It adds the artist as a query
 * parameter and sends a public Cache-Control header.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface LastFmRestService {

    @Headers({
            "Cache-Control: public"
    })
	@GET("/?method=artist.getinfo&api_key=YOUR_LASTFM_API_KEY&format=json")
    public void getArtistInfo(@Query("artist") String artist, Callback<ArtistResponse> callback);
}
