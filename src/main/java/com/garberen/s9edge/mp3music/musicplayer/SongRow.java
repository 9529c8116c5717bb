/*
 * Holds the data for one row of a song list: title, artist, album and duration, plus optional
 * genre, folder, date added, path and the underlying Song. Three constructors fill more fields in
 * turn, and each field they skip stays null or 0 until a setter supplies it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public class SongRow {

    private String title;
    private String artist;
    private String genre;
    private String album;
    private long duration;
    private String folder;
    private long dateAdded;
    private String path;

    /**
     * The Song this row was built from; it stays null when one of the first two constructors is
     * used.
     */
    private Song details;

    public SongRow() {
    }

    public SongRow(String title, String artist, String album, long duration) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
    }

    public SongRow(String title, String artist, String album, long duration, Song details) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.details = details;
    }

    /**
     * Only this constructor takes the path and date added; genre and folder are left to their
     * setters.
     */
    public SongRow(String title, String artist, String album, long duration, Song details, String path, long date_added) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.dateAdded = date_added;
        this.path = path;
        this.details = details;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    /**
     * Artist has no setter, so it keeps the value given at construction, or null from the empty
     * constructor.
     */
    public String getArtist() {
        return artist;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getGenre() {
        return genre;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * Duration is returned as stored; this class applies no unit conversion.
     */
    public long getDuration() {
        return duration;
    }

    public Song getDetails() {
        return details;
    }

}
