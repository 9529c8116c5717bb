/*
 * Collects song ids for a playlist on a background thread while a progress dialog shows. Every
 * name in trackTitles is looked up with MusicQuery.getSongsByAlbum and every name in trackPaths
 * with getSongsByArtist; each returned song id is appended to the activity's trackIds. Back on the
 * UI thread, the dialog is dismissed and the ids go to addSongsToPlaylist for the playlist whose
 * id arrived in the launching Intent, after which the activity closes. The raw AsyncTask overrides
 * only forward to typed methods.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.Iterator;

class LoadSongsTask extends AsyncTask {

    final SwipePlayAct activity;

    LoadSongsTask(SwipePlayAct activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog lives on the activity so onSongsLoaded can dismiss it later.
        this.activity.progress = new ProgressDialog(this.activity, R.style.StepTheme);
        this.activity.progress.setMessage("Adding songs....");
        this.activity.progress.show();
    }

    /**
     * Runs on the worker thread; both lists are only read here, while trackIds is added to.
     */
    protected Void loadSongs(Void... params) {
        String name;
        Iterator iterator;
        // An empty list skips its lookups; if both are empty, trackIds gains nothing and
        // onSongsLoaded shows the "No songs selected" toast.
        if (this.activity.trackTitles.size() != 0) {
            iterator = this.activity.trackTitles.iterator();

            while (iterator.hasNext()) {
                name = (String) iterator.next();
                // Each trackTitles entry is treated as an album name; the "" argument is passed
                // through as is.
                Iterator songIterator = MusicQuery.getSongsByAlbum(this.activity, name, "").iterator();

                while (songIterator.hasNext()) {
                    Song song = (Song) songIterator.next();
                    this.activity.trackIds.add(Long.valueOf(song.getSongId()));
                }
            }
        }

        if (this.activity.trackPaths.size() != 0) {
            iterator = this.activity.trackPaths.iterator();

            while (iterator.hasNext()) {
                name = (String) iterator.next();
                // Each trackPaths entry is passed as an artist name.
                Iterator songIterator = MusicQuery.getSongsByArtist(this.activity, name).iterator();

                while (songIterator.hasNext()) {
                    Song song = (Song) songIterator.next();
                    this.activity.trackIds.add(Long.valueOf(song.getSongId()));
                }
            }
        }

        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // doInBackground runs off the UI thread; onPostExecute runs on it, where the UI can be
        // touched.
        return this.loadSongs((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.onSongsLoaded((Void) result);
    }

    protected void onSongsLoaded(Void result) {
        super.onPostExecute(result);
        this.activity.progress.dismiss();
        if (this.activity.trackIds.size() != 0) {
            // The array is sized to trackIds exactly, so toArray fills it in place.
            Long[] ids = new Long[this.activity.trackIds.size()];
            this.activity.trackIds.toArray(ids);
            // The target playlist id is the "id" long extra of the Intent that started the
            // activity.
            this.activity.addSongsToPlaylist(this.activity, ids, this.activity.getIntent().getExtras().getLong("id"));
            this.activity.finish();
        } else {
            // With no ids, the activity stays open so the user can choose again.
            Toast.makeText(this.activity, "No songs selected", Toast.LENGTH_LONG).show();
        }

    }
}
