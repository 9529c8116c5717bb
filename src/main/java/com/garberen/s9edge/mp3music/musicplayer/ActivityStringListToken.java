/*
 * Gson type token that records the generic type List<String>, so a JSON array can be read back as
 * a list of strings.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ActivityStringListToken extends TypeToken<List<String>> {
    final MainActivity activity;

    ActivityStringListToken(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
