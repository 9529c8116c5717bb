/*
 * Holds one play-history row as PlayHistoryDatabase reads and writes it: eight song text fields, a
 * long id and a play count. Every text field is a String, including duration and album id, to
 * match the TEXT columns they come from.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public class PlaylistEntry {

    private String name;
    private String artist;
    private String album;
    private String composer;
    private String duration;
    private String data;
    private String path;
    private String albumId;
    /**
     * id and times have no private modifier, so code in this package can read them directly. times
     * offers a setter but no getter.
     */
    long id;
    int times;

    /**
     * The parameter order differs from the field order: albumId comes before composer, and data,
     * duration and path follow in that sequence. Positional callers must follow this order, or the
     * values end up in the wrong fields.
     */
    public PlaylistEntry(long _id, String name, String artist, String album, String albumId, String composer, String data, String duration, String path, int times) {
        this.name = name;
        this.artist = artist;
        this.album = album;
        this.albumId = albumId;
        this.composer = composer;
        this.data = data;
        this.duration = duration;
        this.id = _id;
        this.path = path;
        this.times = times;
    }

    /**
     * Leaves the strings null and id and times at zero. getEntries then fills each field through
     * the setters.
     */
    public PlaylistEntry() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getComposer() {
        return composer;
    }

    public void setComposer(String composer) {
        this.composer = composer;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}
