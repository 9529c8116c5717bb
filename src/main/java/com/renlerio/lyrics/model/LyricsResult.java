/*
 * Holds one lyrics hit: title and lyrics default to empty strings, and the source can only be set
 * here, starting as null.
 */
package com.renlerio.lyrics.model;

import com.renlerio.lyrics.util.LyricsSource;

public class LyricsResult {
	private String title = "";
	private LyricsSource source = null;
	private String lyrics = "";

	public String getTitle() { return this.title; }
	public String getLyrics() { return this.lyrics; }

	public void setTitle(final String t) { this.title = t; }
	public void setLyrics(final String l) { this.lyrics = l; }
	public void setSource(final LyricsSource s) { this.source = s; }
}
