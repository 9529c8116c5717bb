/*
 * Static regex helpers for HTML text: for example "a<BR/>b" becomes "a\nb", "x<i>y</i>" strips to
 * "xy", "&quot;" is dropped, and each whitespace character becomes %20.
 */
package com.renlerio.lyrics.util;

public class TextCleaner {
	public static String replaceBreaksWithNewlines(String html) {
		return html.replaceAll("(?i)<br[^>]*>", "\n");
	}
	
	public static String stripTags(String html) {
		return html.replaceAll("\\<.*?>","");
	}
	
	public static String removeQuotes(String html) {
		return html.replaceAll("&quot;", "");
	}
	
	public static String encodeSpaces(String html) {
		return html.replaceAll("\\s", "%20");
	}
}
