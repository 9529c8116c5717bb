package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

/**
 * Views are touched only in onPreExecute and onPostExecute, which run on the UI thread. The fetch
 * itself runs in the background.
 */
class LyricsLoadTask2 extends AsyncTask<Void, Void, Void> {
    final NowPlayingFragment3 owner;

    LyricsLoadTask2(NowPlayingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.progressBar.setVisibility(View.VISIBLE);
        // A new parser and query are built on every run, so each fetch uses the current song's
        // title and artist.
        owner.lyricsParser = new com.renlerio.lyrics.LyricsFinder();
        //Initializing the search query for retrieving lyrics of a song.
        owner.lyricsSource = new com.renlerio.lyrics.model.SearchQuery();
        //Providing the title of currently playing song.
        owner.lyricsSource.setTitle(NowPlayingFragment3.currentSong.toString());
        //Providing the artist name of currently playing song.
        owner.lyricsSource.setArtist(NowPlayingFragment3.currentSong
                .getArtist());
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            // If this throws, lyricLines is cleared so the no-lyrics layout is shown.
            owner.lyricLines = (ArrayList) owner.lyricsParser.search(owner.lyricsSource);

        } catch (Exception e) {
            e.printStackTrace();
            owner.lyricLines = null;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        Log.d("sdsd", "sdfdsfsd");
        owner.progressBar.setVisibility(View.GONE);
        if (owner.lyricLines != null) {
            if (owner.lyricLines.size() != 0) {
                // Only the first result is shown.
                NowPlayingFragment3.lyricsView.setText(owner.lyricLines.get(0).getLyrics());
            } else {

                owner.noLyricsLayout.setVisibility(View.VISIBLE);
            }
        } else {
            owner.noLyricsLayout.setVisibility(View.VISIBLE);

        }
    }
}
