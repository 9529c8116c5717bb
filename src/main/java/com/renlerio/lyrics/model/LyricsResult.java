package com.renlerio.lyrics.model;

import com.renlerio.lyrics.util.LyricsProvider;

/**
 * Title and lyrics start as empty strings and the provider starts as null until the setters run.
 */
public class LyricsResult {
	private String title = "";
	private LyricsProvider source = null;
	private String lyrics = "";

	public String getTitle() { return this.title; }

	public void setTitle(final String t) { this.title = t; }
	public void setLyrics(final String l) { this.lyrics = l; }
	public void setSource(final LyricsProvider s) { this.source = s; }
}
