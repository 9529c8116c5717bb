/*
 * Picks a Searcher from the query's source and delegates the search to it, passing any
 * SearchLyricsException through to the caller.
 */
package com.renlerio.lyrics;

import com.renlerio.lyrics.model.LyricsResult;
import com.renlerio.lyrics.model.SearchQuery;
import com.renlerio.lyrics.searcher.Searcher;
import com.renlerio.lyrics.searcher.impl.WikiaSearcher;
import com.renlerio.lyrics.util.LyricsSource;
import com.renlerio.lyrics.exception.SearchLyricsException;

import java.util.ArrayList;
import java.util.List;

public class LyricsFinder {
	public LyricsFinder() {
		
	}
	
	public List<LyricsResult> search(SearchQuery q) throws SearchLyricsException {
		List<LyricsResult> results = new ArrayList<LyricsResult>();
		Searcher s = searcherFor( q.getSource() );
		
		results = searchWith(q, s);
		
		return results;
	}
	
	/**
	 * Returns exactly the list the given searcher produces.
	 */
	public List<LyricsResult> searchWith(SearchQuery q, Searcher s)  throws SearchLyricsException {
		List<LyricsResult> results = new ArrayList<LyricsResult>();
		
		results = s.search(q);
		
		return results;
	}
	
	/**
	 * Maps a source to a new searcher: LYRICSWIKIA gives a WikiaSearcher and any other value,
	 * including null, gives null.
	 */
	public Searcher searcherFor(LyricsSource source) {
		Searcher s = null;
		
		if (source == LyricsSource.LYRICSWIKIA)
			s = new WikiaSearcher();

		return s;
	}
}
