package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.net.Uri;

import com.estmob.android.sendanywhere.sdk.SendTask;

import java.io.File;

public class ShareFile implements SendTask.FileInfo {
    private long lastModified;
    private String name;
    private Uri uri;
    private long size;
    private long startOffset;
    long endOffset;
    private String title;
    private String artist;

    public ShareFile(File file){
        setFields(file , null,null,null, 0L, 0L);
    }
    synchronized void setFields(File file, String name, String title, String artist,long startOffset,long endOffset) {
        this.uri = Uri.fromFile(file);
        this.name = name == null ? this.uri.getLastPathSegment() : name;
        this.size = file.length();
        this.title = title;
        this.artist = artist;
        this.startOffset =startOffset;
        this.endOffset =endOffset;
        this.lastModified = file.lastModified() / 1000;
    }
    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public String getFileName() {
        return this.name;
    }

    @Override
    public long getLength() {
        return this.size;
    }

    @Override
    public long getLastModified() {
        return this.lastModified;
    }
}
