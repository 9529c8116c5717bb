/*
 * Gson TypeToken subclass capturing List<String>, so a JSON array can be read into a string list.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FragmentListToken extends TypeToken<List<String>> {
    final NowPlayingFragment owner;

    FragmentListToken(NowPlayingFragment owner) {
        this.owner = owner;
    }
}
