package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

/**
 * onPreExecute builds the fetcher and request on the UI thread. doInBackground stores the result
 * in fragment.lyricLines. onPostExecute shows the first entry, or the no-lyrics layout when there
 * is none.
 */
class LyricsLoadTask3
  extends AsyncTask<Void, Void, Void>
{
  final NowPlayingFragment fragment;

  LyricsLoadTask3(NowPlayingFragment paramFragment)
  {
    this.fragment = paramFragment;
  }
  
  @Override
  protected Void doInBackground(Void... paramVarArgs)
  {
    try
    {
      // A failed fetch leaves lyricLines unchanged, so onPostExecute judges whatever list was
      // there before.
      this.fragment.lyricLines = ((ArrayList)this.fragment.lyricsFetcher.a(this.fragment.lyricsRequest));
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }
  
  @Override
  protected void onPostExecute(Void paramVoid)
  {
    super.onPostExecute(paramVoid);
    Log.d("sdsd", "sdfdsfsd");
    // 8 is View.GONE and 0 is View.VISIBLE.
    this.fragment.progressBar.setVisibility(8);
    if (this.fragment.lyricLines != null)
    {
      if (this.fragment.lyricLines.size() != 0)
      {
        // Only the first entry's text is shown.
        NowPlayingFragment.lyricsText.setText(((com.renlerio.lyrics.a.a_2)this.fragment.lyricLines.get(0)).a());
        return;
      }
      this.fragment.noLyricsLayout.setVisibility(0);
      return;
    }
    this.fragment.noLyricsLayout.setVisibility(0);
  }
  
  protected void onPreExecute()
  {
    super.onPreExecute();
    this.fragment.progressBar.setVisibility(0);
    this.fragment.lyricsFetcher = new com.renlerio.lyrics.a_2();
    this.fragment.lyricsRequest = new com.renlerio.lyrics.a.b();
    this.fragment.lyricsRequest.a(NowPlayingFragment.currentSong.toString());
    this.fragment.lyricsRequest.b(NowPlayingFragment.currentSong.getArtist());
  }
}
