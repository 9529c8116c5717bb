/*
 * Gson type token that records List<Song> so JSON can be read back into Song objects.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class SongListToken extends TypeToken<List<Song>> {
    final MainActivity activity;

    SongListToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
