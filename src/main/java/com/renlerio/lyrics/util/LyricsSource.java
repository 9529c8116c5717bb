/*
 * Lists lyrics sites; each constant carries a code, label, URL scheme and host, and only scheme
 * and host are readable, for example http and lyrics.wikia.com.
 */
package com.renlerio.lyrics.util;

public enum LyricsSource {
	LYRICSWIKIA(1, "lyrics.wikia", "http", "lyrics.wikia.com");
	
	private int code = 0;
	private String label = "";
	private String scheme = "";
	private String host = "";
	
	private LyricsSource(int code, String label, String scheme, String host) {
		this.code = code;
		this.label = label;
		this.scheme = scheme;
		this.host = host;
	}
	
	public String getScheme() {
		return this.scheme;
	}
	
	public String getHost() {
		return this.host;
	}
}
