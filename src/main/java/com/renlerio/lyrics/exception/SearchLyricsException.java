/*
 * Checked exception wrapping the cause of a failed lyrics search.
 */
package com.renlerio.lyrics.exception;

public class SearchLyricsException extends Exception {

	public SearchLyricsException(Throwable e) {
		super(e);
	}
	
}
