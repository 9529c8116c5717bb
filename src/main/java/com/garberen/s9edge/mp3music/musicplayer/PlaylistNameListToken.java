/*
 * Gson type token that records List<String> for reading a JSON string array into a typed list.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class PlaylistNameListToken extends TypeToken<List<String>> {
    final MainActivity activity;

    PlaylistNameListToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
