/*
 * Turns the Retrofit callback for an artist lookup into ArtistInfoListener calls. Success forwards
 * the parsed artist details; failure notifies the listener first and then prints the error's stack
 * trace.
 */
package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class ArtistInfoCallback implements Callback<ArtistResponse> {
    final LastFmService service;
    final ArtistInfoListener listener;

    ArtistInfoCallback(LastFmService service, ArtistInfoListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public void success(ArtistResponse artistResponse, Response response) {
        handleArtistResponse(artistResponse, response);
    }

    public void handleArtistResponse(ArtistResponse artistResponse, Response response) {
        // Passes artist as parsed, and Gson leaves it null when the JSON has no "artist" key.
        listener.onSuccess(artistResponse.artist);
    }

    @Override
    public void failure(RetrofitError error) {
        listener.onFailure();
        error.printStackTrace();
    }
}
