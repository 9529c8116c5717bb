/*
 * Describes a lyrics lookup by artist, title and album, each defaulting to an empty string. The
 * source starts as LYRICSWIKIA and has no setter, so getSource returns it for every query.
 */
package com.renlerio.lyrics.model;

import com.renlerio.lyrics.util.LyricsSource;

public class SearchQuery {
	private String keyword = "";
	private String artist = "";
	private String title = "";
	private String album = "";
	private String genre = "";

	private LyricsSource source = LyricsSource.LYRICSWIKIA;
	
	public String getArtist() {
		return this.artist;
	}
	
	public void setArtist(String v) {
		this.artist = v;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	public void setTitle(String v) {
		this.title = v;
	}
	
	public String getAlbum() {
		return this.album;
	}
	
	public void setAlbum(String v) {
		this.album=v;
	}
	
	public LyricsSource getSource() {
		return this.source;
	}
}
