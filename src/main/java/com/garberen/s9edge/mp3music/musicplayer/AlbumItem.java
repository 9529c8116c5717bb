/*
 * Holds one album's display data: its name, cover bitmap, folder and numeric album id, all set by
 * the four-argument constructor and read back through getters.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.Bitmap;

public class AlbumItem {

    private String name;
    private Bitmap cover;
    private String folder;
    private long albumId;

    /**
     * The empty constructor leaves name, cover and folder null and the id 0; afterwards only the
     * name can be set, through setName.
     */
    public AlbumItem() {
    }

    public AlbumItem(String name, Bitmap cover, String folder, long albumId) {
        this.name = name;
        this.cover = cover;
        this.folder = folder;
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Bitmap getCover() {
        return cover;
    }

    public String getFolder() {
        return folder;
    }

    public long getAlbumId() {
        return albumId;
    }

}
