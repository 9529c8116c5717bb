package com.renlerio.lyrics.searcher.impl;

import com.renlerio.lyrics.exception.SearchLyricsException;
import com.renlerio.lyrics.model.LyricsResult;
import com.renlerio.lyrics.model.SearchQuery;
import com.renlerio.lyrics.searcher.Searcher;
import com.renlerio.lyrics.util.LyricsSource;
import com.renlerio.lyrics.util.TextCleaner;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Looks a song up on the lyrics wiki named by LyricsSource.LYRICSWIKIA. The song's page is
 * "/wiki/Artist:Title"; its lyrics sit in the div of class "lyricbox". A missing page or a page
 * without that box gives an empty list (no lyrics); any other network failure is thrown as
 * SearchLyricsException.
 */
public class WikiaSearcher implements Searcher {

	private static final Pattern LYRIC_BOX = Pattern.compile("<div[^>]*class=['\"]lyricbox['\"][^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern DIV_TAG = Pattern.compile("<(/?)div\\b[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern ENTITY = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

	public List<LyricsResult> search(SearchQuery q) throws SearchLyricsException {
		List<LyricsResult> results = new ArrayList<LyricsResult>();
		String html;
		try {
			html = fetch(pageUrl(q));
		} catch (IOException e) {
			throw new SearchLyricsException(e);
		}
		if (html == null)
			return results;

		String lyrics = extractLyrics(html);
		if (lyrics == null || lyrics.length() == 0)
			return results;

		LyricsResult r = new LyricsResult();
		r.setTitle(q.getTitle());
		r.setLyrics(lyrics);
		r.setSource(q.getSource());
		results.add(r);
		return results;
	}

	/**
	 * The song's page on the source's host, e.g. http://lyrics.wikia.com/wiki/Queen:Bohemian%20Rhapsody.
	 */
	String pageUrl(SearchQuery q) {
		LyricsSource source = q.getSource();
		return source.getScheme() + "://" + source.getHost() + "/wiki/"
				+ encodeSegment(q.getArtist().trim()) + ":" + encodeSegment(q.getTitle().trim());
	}

	private static String encodeSegment(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Fetch step: returns the page's HTML, or null when the page does not exist (HTTP 404).
	 */
	protected String fetch(String pageUrl) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(pageUrl).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(15000);
		connection.setInstanceFollowRedirects(true);
		try {
			if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
				return null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (FileNotFoundException e) {
			return null;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * Text of the first lyricbox div (nested divs and scripts inside it dropped, line breaks
	 * kept), or null when the page has none.
	 */
	String extractLyrics(String html) {
		Matcher box = LYRIC_BOX.matcher(html);
		if (!box.find())
			return null;
		int start = box.end();
		int end = html.length();
		int depth = 1;
		Matcher div = DIV_TAG.matcher(html);
		div.region(start, html.length());
		while (div.find()) {
			if (div.group(1).length() == 0) {
				depth++;
			} else if (--depth == 0) {
				end = div.start();
				break;
			}
		}
		String inner = html.substring(start, end);
		inner = inner.replaceAll("(?is)<script.*?</script>", "");
		inner = inner.replaceAll("(?s)<!--.*?-->", "");
		inner = inner.replaceAll("(?is)<div[^>]*>.*?</div>", "");
		String text = TextCleaner.stripTags(TextCleaner.replaceBreaksWithNewlines(inner));
		text = decodeEntities(TextCleaner.removeQuotes(text));
		return text.trim();
	}

	private String decodeEntities(String text) {
		Matcher m = ENTITY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			int code = Integer.parseInt(m.group(2), m.group(1).length() == 0 ? 10 : 16);
			m.appendReplacement(sb, Matcher.quoteReplacement(new String(Character.toChars(code))));
		}
		m.appendTail(sb);
		return sb.toString().replace("&lt;", "<").replace("&gt;", ">").replace("&nbsp;", " ")
				.replace("&amp;", "&");
	}
}
