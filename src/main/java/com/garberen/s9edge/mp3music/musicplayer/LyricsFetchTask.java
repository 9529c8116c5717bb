package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.renlerio.lyrics.model.SearchQuery;

import java.util.ArrayList;

/**
 * Looks up lyrics for HaduKelsa.currentSong, which must be non-null, and shows the first match.
 * onPreExecute, on the UI thread, shows the progress bar and builds the finder and a query from
 * the song's toString title and its artist. doInBackground runs the search and stores the results
 * on the activity. onPostExecute hides the progress bar and shows either the lyrics or the
 * no-lyrics notice.
 */
class LyricsFetchTask extends AsyncTask<Void, Integer, Void> {
    final HaduKelsa activity;
    LyricsFetchTask(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.lyricsParser = new com.renlerio.lyrics.LyricsFinder();
        activity.lyricsSync = new SearchQuery();
        activity.lyricsSync.setTitle(HaduKelsa.currentSong.toString());
        activity.lyricsSync.setArtist(HaduKelsa.currentSong.getArtist());
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // A failure is logged and clears the earlier results, so none are shown.
        try {
            // The search result is cast to ArrayList, so it must be an ArrayList at runtime.
            activity.lyricsResults = (ArrayList) activity.lyricsParser
                    .search(activity.lyricsSync);
        } catch (Exception e) {
            activity.lyricsResults = null;
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Log.d("sdsd","sdfdsfsd");
        activity.progressBar.setVisibility(View.GONE);
        if (activity.lyricsResults != null) {
            // A null result (failure) and an empty list both end in the no-lyrics notice.
            if (activity.lyricsResults.size() != 0)
            {
                // Only the first match is shown.
                HaduKelsa.lyricsView.setText(activity.lyricsResults.get(0).getLyrics());
            }  else {
                activity.noLyricsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.noLyricsLayout.setVisibility(View.VISIBLE);
        }
    }
}
