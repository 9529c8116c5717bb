package com.garberen.s9edge.mp3music.musicplayer;

/**
 * A name in a checkable list, with the index it was added at.
 */
public class SongItem2 {

    private final String name;
    private final int index;

    public SongItem2(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }
}
