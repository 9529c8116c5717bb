/*
 * A background load of list data for the panel's current tab, keyed by panel.position. Before
 * running it clears the adapter, in the UI thread. doInBackground then fills the list for that
 * position. Afterward the matching adapter is refreshed. Position 0 uses adapter and every other
 * value uses playbackManager. The position is read again in each step.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.os.AsyncTask;

class LoadDataTask extends AsyncTask<Void, Void, Void> {
    final EdgePanelController panel;

    LoadDataTask(EdgePanelController edgePanelController) {
        this.panel = edgePanelController;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clearing happens on the UI thread before the load, so the view never shows old rows
        // mixed with new ones.
        if (this.panel.position == 0) {
            this.panel.adapter.clear();
        } else {
            this.panel.playbackManager.clear();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Position 1 loads artists, 2 albums and 3 cursor songs; 0 and any other value load
        // playlist songs.
        if (this.panel.position == 1) {
            this.panel.loadArtistList();
        } else if (this.panel.position == 2) {
            this.panel.loadAlbumList();
        } else if (this.panel.position == 3) {
            this.panel.loadCursorSongs();
        } else {
            this.panel.loadPlaylistSongs();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (this.panel.position == 0) {
            // Position 0 reattaches adapter, because a tab click may have left playbackManager
            // attached to the RecyclerView.
            this.panel.recyclerView.setAdapter(this.panel.adapter);
            this.panel.adapter.notifyDataSetChanged();
            return;
        }
        this.panel.playbackManager.notifyDataSetChanged();
    }
}
