/*
 * Gson type token for List<String>. The subclass keeps the element type that erasure would
 * otherwise drop.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken3 extends TypeToken<List<String>> {
    final NewHudukoAct activity;

    StringListTypeToken3(NewHudukoAct host) {
        this.activity = host;
    }
}
