/*
 * Captures List<String> as a runtime generic type for Gson through subclassing; the fragment
 * reference is only kept.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeTokenTwo extends TypeToken<List<String>> {
    final NowPlayingFragment2 fragment;

    StringListTypeTokenTwo(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }
}
