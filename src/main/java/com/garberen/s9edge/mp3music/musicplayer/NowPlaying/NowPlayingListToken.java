package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Subclassing TypeToken keeps the List<String> type available to Gson at runtime.
 */
class NowPlayingListToken extends TypeToken<List<String>> {
    final NowPlayingFragment3 owner;

    NowPlayingListToken(NowPlayingFragment3 owner) {
        this.owner = owner;
    }
}
