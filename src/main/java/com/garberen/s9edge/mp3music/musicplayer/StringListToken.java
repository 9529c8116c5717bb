/*
 * Gson type token for reading a JSON array as List<String>.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class StringListToken extends TypeToken<List<String>> {
    StringListToken() {
    }
}
