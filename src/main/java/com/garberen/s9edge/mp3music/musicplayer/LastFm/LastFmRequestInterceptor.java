package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import retrofit.RequestInterceptor;

/**
 * Adds the Last.fm API key and the JSON format parameter to every request of the Last.fm service.
 */
class LastFmRequestInterceptor implements RequestInterceptor {

    /**
     * The same placeholder key the service path carries; the real key goes in both places.
     */
    static final String API_KEY = "YOUR_LASTFM_API_KEY";

    @Override
    public void intercept(RequestFacade request) {
        request.addQueryParam("api_key", API_KEY);
        request.addQueryParam("format", "json");
    }
}
