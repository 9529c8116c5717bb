package com.garberen.s9edge.mp3music.musicplayer;

/**
 * A name in a checkable list.
 */
public class SongItem2 {

    private final String name;

    public SongItem2(String name, int index) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
