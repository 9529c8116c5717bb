package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.renlerio.lyrics.model.b;

import java.util.ArrayList;

/**
 * Fetches lyrics off the UI thread and shows the first result.
 */
class LyricsFetchTask extends AsyncTask<Void, Integer, Void> {
    final HaduKelsa activity;
    LyricsFetchTask(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the fetch. It needs a non-null currentSong.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.lyricsParser = new com.renlerio.lyrics.a_2();
        activity.lyricsSync = new b();
        activity.lyricsSync.a(HaduKelsa.currentSong.toString());
        activity.lyricsSync.b(HaduKelsa.currentSong.getArtist());
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        // A failure is only logged. lyricLines then keeps its earlier value, which may be null.
        try {
            activity.lyricLines = (ArrayList) activity.lyricsParser
                    .a(activity.lyricsSync);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Log.d("sdsd","sdfdsfsd");
        activity.progressBar.setVisibility(View.GONE);
        // A null or empty result shows the no-lyrics layout. Only the first entry's text is
        // displayed.
        if (activity.lyricLines != null) {
            if (activity.lyricLines.size() != 0)
            {
                HaduKelsa.lyricsView.setText(activity.lyricLines.get(0).a());
            }  else {
                activity.noLyricsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.noLyricsLayout.setVisibility(View.VISIBLE);
        }
    }
}
