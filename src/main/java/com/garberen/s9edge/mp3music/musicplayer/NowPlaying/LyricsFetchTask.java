/*
 * Fetches lyrics for the current song off the UI thread and shows them on the fragment.
 * onPreExecute shows the progress bar and builds a fresh finder, plus a search query titled with
 * currentSong.toString() and the song's artist. The background step stores the search result in
 * fragment.lyricsList. The final step hides the progress bar and shows the first result's lyrics,
 * or shows the no-lyrics layout when the list is null or empty. The fragment fields carry state
 * between these steps, which AsyncTask runs in that order.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class LyricsFetchTask extends AsyncTask<Void, Void, Void> {
    final NowPlayingFragment2 fragment;

    LyricsFetchTask(NowPlayingFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Void doInBackground(Void[] params) {
        return loadLyrics(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        displayLyrics(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.lyricsProvider = new com.renlerio.lyrics.LyricsFinder();
        fragment.lyricsParser = new com.renlerio.lyrics.model.SearchQuery();
        // currentSong must be non-null here; LyricsButtonListener checks this before executing the
        // task.
        fragment.lyricsParser.setTitle(NowPlayingFragment2.currentSong.toString());
        fragment.lyricsParser.setArtist(NowPlayingFragment2.currentSong.getArtist());
    }

    protected Void loadLyrics(Void... params) {
        try {
            // A failed fetch clears lyricsList, so the no-lyrics layout is shown.
            fragment.lyricsList = (ArrayList) fragment.lyricsProvider.search(fragment.lyricsParser);
        } catch (Exception e) {
            fragment.lyricsList = null;
            e.printStackTrace();
        }

        return null;
    }

    protected void displayLyrics(Void result) {
        super.onPostExecute(result);
        Log.d("sdsd", "sdfdsfsd");
        fragment.progressBar.setVisibility(View.GONE);
        if (fragment.lyricsList != null) {
            if (fragment.lyricsList.size() != 0) {
                NowPlayingFragment2.lyricsView.setText(
                        fragment.lyricsList.get(0).getLyrics());
            } else {
                fragment.noLyricsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.noLyricsLayout.setVisibility(View.VISIBLE);
        }

    }
}
