/*
 * Captures List<String> as a runtime Type so Gson can decode the saved folder path list in
 * EdgeMusicPanel.updateNowPlaying.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class FolderListTypeToken extends TypeToken<List<String>> {

    private final EdgeMusicPanel edgeMusicPanel;

    FolderListTypeToken(EdgeMusicPanel edgeMusicPanel) {
        this.edgeMusicPanel = edgeMusicPanel;
    }
}
