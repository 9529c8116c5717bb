package com.garberen.s9edge.mp3music.musicplayer.edge;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type of the folder list MusicPanel reads back from the "folder" preferences.
 */
class FolderListType extends TypeToken<List<String>> {
    final MusicPanel musicPanel;

    FolderListType(MusicPanel musicPanel) {
        this.musicPanel = musicPanel;
    }
}
