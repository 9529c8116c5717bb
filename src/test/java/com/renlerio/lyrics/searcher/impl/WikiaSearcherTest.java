/*
 * Tests how the lyrics-wiki searcher builds a song's address and turns its page into lyrics. Most
 * cases replace the network with LocalPageSearcher, which overrides fetch to return one fixed HTML
 * string and record each address asked for. One case instead serves a real file from a temporary
 * folder through the local web server. The query helper builds the SearchQuery that every case
 * passes in.
 */
package com.renlerio.lyrics.searcher.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renlerio.lyrics.LyricsFinder;
import com.renlerio.lyrics.model.LyricsResult;
import com.renlerio.lyrics.model.SearchQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import localweb.LocalWebServer;

/**
 * The lyrics wiki page of the song is fetched (here from local HTML) and its lyric box turned
 * into text; a missing page or a page without lyrics gives no result ("no lyrics").
 */
@RunWith(RobolectricTestRunner.class)
public class WikiaSearcherTest {

    /** Answers every fetch with the given page (null = HTTP 404) and records the addresses asked. */
    static class LocalPageSearcher extends WikiaSearcher {
        final String page;
        /**
         * Addresses in the order fetch received them, so index 0 is the first page the searcher
         * asked for.
         */
        final List<String> asked = new ArrayList<>();

        LocalPageSearcher(String page) {
            this.page = page;
        }

        @Override
        protected String fetch(String pageUrl) {
            asked.add(pageUrl);
            return page;
        }
    }

    private static SearchQuery query(String artist, String title) {
        SearchQuery q = new SearchQuery();
        q.setArtist(artist);
        q.setTitle(title);
        return q;
    }

    @Test
    public void theSongsPageGivesItsLyricsAsText() throws Exception {
        LocalPageSearcher searcher = new LocalPageSearcher("<html><body><div class='header'>Ada:Morning</div>"
                + "<div class='lyricbox'><script>ad();</script>Sun comes &#117;p<br />over the <i>hill</i><br>"
                + "<div class='lyricsbreak'></div>Rock &amp; roll &quot;all&quot; day</div>"
                + "<div class='footer'>Lyrics licensed</div></body></html>");

        List<LyricsResult> results = new LyricsFinder().searchWith(query("Ada", "Morning Song"), searcher);

        // Artist and title are joined by a colon, and the space in the title is sent as %20.
        assertEquals("http://lyrics.wikia.com/wiki/Ada:Morning%20Song", searcher.asked.get(0));
        assertEquals(1, results.size());
        // Only the lyric box is kept: the script, header and footer are dropped, &#117; becomes
        // "u", &amp; becomes "&" and the &quot; quotes vanish. Each line break gives one newline,
        // and the br before the lyricsbreak div still gives only one.
        assertEquals("Sun comes up\nover the hill\nRock & roll all day", results.get(0).getLyrics());
        // The title comes from the query ("Morning Song"), not from the page header "Ada:Morning".
        assertEquals("Morning Song", results.get(0).getTitle());
    }

    @Test
    public void aTitleWithAQuestionMarkFindsItsPage() throws Exception {
        File web = Files.createTempDirectory("wiki").toFile();
        new File(web, "lyrics/Ada").mkdirs();
        // The page is stored as lyrics/Ada/Why?.html, so this case passes only if the local server
        // answers the request for the title "Why?" with this file.
        Files.write(new File(web, "lyrics/Ada/Why?.html").toPath(),
                "<div class='lyricbox'>Ask the sky</div>".getBytes(StandardCharsets.UTF_8));
        LocalWebServer server = LocalWebServer.start(web).install();
        try {
            List<LyricsResult> results = new WikiaSearcher().search(query("Ada", "Why?"));
            assertEquals(1, results.size());
            assertEquals("Ask the sky", results.get(0).getLyrics());
        } finally {
            server.close();
        }
    }

    @Test
    public void aMissingPageOrAPageWithoutALyricBoxGivesNoLyrics() throws Exception {
        assertTrue(new LocalPageSearcher(null).search(query("Ada", "Nothing")).isEmpty());
        assertTrue(new LocalPageSearcher("<html><body><p>This page needs content.</p></body></html>")
                .search(query("Ada", "Nothing")).isEmpty());
        // A lyric box holding only whitespace and a br gives no lyrics, just like a 404 (null) or
        // a page with no box at all.
        assertTrue(new LocalPageSearcher("<div class=\"lyricbox\">  <br/> </div>")
                .search(query("Ada", "Nothing")).isEmpty());
    }
}
