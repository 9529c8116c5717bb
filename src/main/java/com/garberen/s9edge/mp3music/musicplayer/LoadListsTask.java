/*
 * Builds the name arrays that the search screen filters. A progress dialog is shown on the UI
 * thread first. The background step then copies text out of AppState.allSongs and two MusicQuery
 * lists into arrays. On completion the dialog closes and an empty search runs.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;

class LoadListsTask extends AsyncTask {
    final SwipePlayAct activity;

    LoadListsTask(SwipePlayAct activity) {
        this.activity = activity;
    }

    protected Object doInBackground(Object[] objArr) {
        return loadLists((Void[]) objArr);
    }

    protected void onPostExecute(Object obj) {
        finishLoad((Void) obj);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.progress = new ProgressDialog(this.activity, R.style.StepTheme);
        this.activity.progress.show();
    }

    /**
     * Each array is sized from its list, so index k in artists or albums names entry k of
     * artistNames or albumNames. ItemAddListener relies on that alignment when it indexes both
     * through filter.
     */
    protected Void loadLists(Void... voidArr) {
        // allSongs is read as already loaded; if it is empty, allTitles is empty too.
        ArrayList arrayList = AppState.allSongs;
        this.activity.artistNames = MusicQuery.getAlbums(this.activity);
        this.activity.albumNames = MusicQuery.getArtists(this.activity);
        this.activity.allTitles = new String[arrayList.size()];
        this.activity.artists = new String[this.activity.artistNames.size()];
        this.activity.albums = new String[this.activity.albumNames.size()];
        int i = 0;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.activity.allTitles[i] = ((Song) it.next()).toString();
            i++;
        }
        i = 0;
        it = this.activity.artistNames.iterator();
        while (it.hasNext()) {
            this.activity.artists[i] = ((Song) it.next()).getAlbum();
            i++;
        }
        i = 0;
        it = this.activity.albumNames.iterator();
        while (it.hasNext()) {
            this.activity.albums[i] = ((Song) it.next()).getArtist();
            i++;
        }
        return null;
    }

    protected void finishLoad(Void voidR) {
        super.onPostExecute(voidR);
        this.activity.progress.dismiss();
        this.activity.filterSongs("");
    }
}
