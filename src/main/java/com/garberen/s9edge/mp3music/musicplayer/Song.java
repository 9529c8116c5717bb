/*
 * Mutable record for one audio track, with public fields and matching getters and setters. It
 * carries library data such as the ids, path, names, duration and track number between queries,
 * adapters and intents, for example into the extras sent to EditTagActivity. No method checks or
 * converts values, so every field keeps whatever was last assigned, and defaults are null or zero.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public class Song {
    /**
     * Fields are public, so they can be set directly as well as through the setters. Both routes
     * change the same state.
     */
    public String album;
    public String albumArt;
    public long albumId;
    public String artist;
    public long dateAdded;
    public long duration;
    public String genre;
    public String name;
    public String path;
    public long songId;
    public int trackNumber;

    @Override // java.lang.Object
    public String toString() {
        // Returns only the name, which may be null. This is the value that adapters and the
        // tag-edit extras show as the song's title.
        return this.name;
    }

    public String getName() {
        return this.name;
    }

    public void setGenre(String str) {
        this.genre = str;
    }

    public String getGenre() {
        return this.genre;
    }

    public void setTrackNumber(int i) {
        this.trackNumber = i;
    }

    public int getTrackNumber() {
        return this.trackNumber;
    }

    public void setSongId(long j) {
        this.songId = j;
    }

    public long getSongId() {
        return this.songId;
    }

    public void setName(String str) {
        this.name = str;
    }

    public String getArtist() {
        return this.artist;
    }

    public void setArtist(String str) {
        this.artist = str;
    }

    public String getAlbum() {
        return this.album;
    }

    public void setAlbum(String str) {
        this.album = str;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String str) {
        this.path = str;
    }

    public long getDateAdded() {
        return this.dateAdded;
    }

    public void setDateAdded(long j) {
        this.dateAdded = j;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(long j) {
        this.albumId = j;
    }

    public String getAlbumArt() {
        return this.albumArt;
    }

    public void setAlbumArt(String str) {
        this.albumArt = str;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long j) {
        this.duration = j;
    }
}
