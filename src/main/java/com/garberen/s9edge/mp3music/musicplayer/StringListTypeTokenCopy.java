package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that also captures the generic type List<String>.
 */
final class StringListTypeTokenCopy extends TypeToken<List<String>> {
    StringListTypeTokenCopy() {
    }
}
