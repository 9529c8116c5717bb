/*
 * Fetches lyrics for the fragment's current song and shows them. Before the background step it
 * shows the progress bar and builds a search query from the song's title and artist. The
 * background step stores the search result in fragment.lyricLines, and the post-execute step hides
 * the progress bar and shows the first result's lyrics or the no-lyrics layout, so the steps must
 * run in this order.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class LyricsLoadTask extends AsyncTask<Void, Void, Void> {

    final NowPlayingFragment4 fragment;

    LyricsLoadTask(NowPlayingFragment4 fragment) {
        super();
        this.fragment = fragment;
    }

    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.lyricsFetcher = new com.renlerio.lyrics.LyricsFinder();
        fragment.lyricsRequest = new com.renlerio.lyrics.model.SearchQuery();
        // currentSong must be non-null here; LyricsLoadClickListener checks this before starting
        // the task.
        fragment.lyricsRequest.setTitle(fragment.currentSong.toString());
        fragment.lyricsRequest.setArtist(fragment.currentSong.getArtist());
    }

    protected Void doInBackground(Void... params) {
        return fetchLyrics(params);
    }

    protected Void fetchLyrics(Void... params) {
        try {
            // If the fetch throws, lyricLines stays null. An empty result is assigned
            // first, and the get(0) failure is then caught.
            fragment.lyricLines = null;
            fragment.lyricLines = (ArrayList) fragment.lyricsFetcher.search(fragment.lyricsRequest);
            Log.d("LoadOver", "Now" + String.valueOf(fragment.lyricLines.get(0)));
        } catch (Exception errMsg) {
            errMsg.printStackTrace();
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        showLyrics(result);
    }

    protected void showLyrics(Void result) {
        super.onPostExecute(result);
        Log.d("LoadOver", "Now");
        fragment.progressBar.setVisibility(View.GONE);
        // Null means the search threw and an empty list means it found nothing; both show the
        // no-lyrics layout.
        if (fragment.lyricLines != null) {
            if (fragment.lyricLines.size() != 0) {
                fragment.lyricsText.setText(fragment.lyricLines.get(0).getLyrics());
            } else {
                fragment.noLyricsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.noLyricsLayout.setVisibility(View.VISIBLE);
        }
    }

}
