/*
 * Looks up lyrics for NowPlayingFragment's current song in the background and shows the first
 * match. onPreExecute runs first on the UI thread: it shows the progress bar and builds a fresh
 * finder and query from the song's title and artist. doInBackground runs the search and stores the
 * results in the fragment's lyricLines. onPostExecute hides the progress bar and then either sets
 * the first result's text or reveals the no-lyrics layout.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

class LyricsLoadTask3
  extends AsyncTask<Void, Void, Void>
{
  final NowPlayingFragment fragment;

  LyricsLoadTask3(NowPlayingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  protected Void doInBackground(Void... params)
  {
    try
    {
      // A failed fetch clears lyricLines, so onPostExecute shows the no-lyrics layout.
      this.fragment.lyricLines = ((ArrayList)this.fragment.lyricsManager.search(this.fragment.lyricLine));
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.fragment.lyricLines = null;
    }
    return null;
  }
  
  @Override
  protected void onPostExecute(Void result)
  {
    super.onPostExecute(result);
    Log.d("sdsd", "sdfdsfsd");
    this.fragment.progressBar.setVisibility(View.GONE);
    if (this.fragment.lyricLines != null)
    {
      if (this.fragment.lyricLines.size() != 0)
      {
        // Only the first result's text is shown; an empty list falls through to the no-lyrics
        // layout.
        NowPlayingFragment.lyricsView.setText(this.fragment.lyricLines.get(0).getLyrics());
        return;
      }
      this.fragment.noLyricsLayout.setVisibility(View.VISIBLE);
      return;
    }
    this.fragment.noLyricsLayout.setVisibility(View.VISIBLE);
  }
  
  protected void onPreExecute()
  {
    super.onPreExecute();
    this.fragment.progressBar.setVisibility(View.VISIBLE);
    // A new finder and query are built on every run and assigned before doInBackground reads them.
    this.fragment.lyricsManager = new com.renlerio.lyrics.LyricsFinder();
    this.fragment.lyricLine = new com.renlerio.lyrics.model.SearchQuery();
    this.fragment.lyricLine.setTitle(NowPlayingFragment.currentSong.toString());
    this.fragment.lyricLine.setArtist(NowPlayingFragment.currentSong.getArtist());
  }
}
