package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures the generic type List<String> for Gson, so JSON can be read back as a list of strings.
 */
class StringListTypeToken2 extends TypeToken<List<String>> {
    final HaduKelsa activity;

    StringListTypeToken2(HaduKelsa activity) {
        this.activity = activity;
    }
}
