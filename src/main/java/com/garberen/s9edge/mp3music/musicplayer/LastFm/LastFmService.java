package com.garberen.s9edge.mp3music.musicplayer.LastFm;

import android.content.Context;

public class LastFmService {

    private LastFmRestService restService;
    private static LastFmService instance;
    private Context context;

    private static final Object lock = new Object();

    /**
     * Lazily creates one shared instance under a lock. The application context of the first
     * call's context is kept, and later contexts are ignored.
     */
    public static LastFmService getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new LastFmService();
                context = context.getApplicationContext();
                instance.context = context;
                instance.restService = RestServiceFactory.createService(context, "http://ws.audioscrobbler.com/2.0", LastFmRestService.class);
            }
            return instance;
        }
    }

    public void fetchArtistInfo(ArtistQuery query, ArtistInfoListener listener) {
        // Each request gets its own callback wrapping the given listener.
        restService.getArtistInfo(query.artist, new ArtistInfoCallback(this, listener));
    }
}
