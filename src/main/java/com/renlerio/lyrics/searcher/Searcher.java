/*
 * Contract for a lyrics backend: turn a query into results or throw SearchLyricsException.
 */
package com.renlerio.lyrics.searcher;

import com.renlerio.lyrics.model.LyricsResult;
import com.renlerio.lyrics.model.SearchQuery;
import com.renlerio.lyrics.exception.SearchLyricsException;

import java.util.List;

public interface Searcher {
	public List<LyricsResult> search(SearchQuery q) throws SearchLyricsException;
}
