/*
 * Reloads the edge list for the tab in host.selectedIndex. It clears the matching adapter on the
 * UI thread, fills it in the background through one of four PlayerController loaders, then
 * refreshes it on the UI thread.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.os.AsyncTask;

class ListLoadTask extends AsyncTask<Void, Void, Void> {
    final PlayerController host;

    ListLoadTask(PlayerController playerController) {
        host = playerController;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadList(params);
    }

    protected void onPostExecute(Void result) {
        showList(result);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Index 0 uses songAdapter; every other index uses host.loader, which the tab listener
        // sets just before execute.
        if (host.selectedIndex == 0)
            host.songAdapter.clear();
        else
            host.loader.clear();
    }


    protected Void loadList(Void... params) {
        // Mapping: 1 loads artist songs, 2 the music list, 3 cursor songs, and 0 or any other
        // value the playlist.
        if (host.selectedIndex == 1)
            host.loadArtistSongs();
        else if (host.selectedIndex == 2)
            host.loadMusicList();
        else if (host.selectedIndex == 3)
            host.loadCursorSongs();
        else
            host.loadPlaylist();
        return null;
    }


    protected void showList(Void result) {
        super.onPostExecute(result);
        if (host.selectedIndex == 0) {
            host.secondList.setAdapter(host.songAdapter);
            host.songAdapter.notifyDataSetChanged();
        } else {
            host.loader.notifyDataSetChanged();
        }
    }

}
