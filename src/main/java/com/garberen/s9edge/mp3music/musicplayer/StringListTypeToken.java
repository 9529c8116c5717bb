package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that captures the generic type List<String>.
 */
final class StringListTypeToken extends TypeToken<List<String>> {
    StringListTypeToken() {
    }
}
