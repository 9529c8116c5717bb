/*
 * Gson TypeToken subclass that captures List<String>, so Gson can deserialize JSON into a list of
 * strings.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken2 extends TypeToken<List<String>> {

    private final EdgePanelController panel;

    StringListTypeToken2(EdgePanelController panel) {
        this.panel = panel;
    }
}
