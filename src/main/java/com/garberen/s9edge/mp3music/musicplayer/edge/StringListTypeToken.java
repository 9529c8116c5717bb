/*
 * Captures the generic type List<String> for Gson and keeps a controller reference.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import java.util.List;

class StringListTypeToken extends com.google.gson.reflect.TypeToken<List<String>> {
    final PlayerController host;

    StringListTypeToken(PlayerController playerController) {
        host = playerController;
    }
}
