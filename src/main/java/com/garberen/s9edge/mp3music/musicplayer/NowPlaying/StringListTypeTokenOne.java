/*
 * Subclassing TypeToken keeps the List<String> type available to Gson at runtime; the fragment is
 * only stored.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeTokenOne extends TypeToken<List<String>> {
    final NowPlayingFragment2 fragment;

    StringListTypeTokenOne(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }
}
