/*
 * Finds the songs whose parent folder equals the activity's "path" extra, on a background thread.
 * Matching songs are added to activity.songs and their paths to AppState.searchKeys. Back on the
 * UI thread, the songs are displayed and searchKeys is saved as JSON under "folder" in the
 * "folder" preferences.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;

import java.util.ArrayList;

class FolderSongsLoadTask extends AsyncTask<Void, Void, Void> {

    final FolderActivity activity;

    FolderSongsLoadTask(FolderActivity folderActivity) {
        activity = folderActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Songs are queried only while AppState.downloadedSongs is empty, so later runs reuse the
        // list already held there.
        if (AppState.downloadedSongs.size() == 0) {
            AppState.downloadedSongs = MusicQuery.getSongsExcludingHidden(activity);
        }
        ArrayList<Song> tempSongs = AppState.downloadedSongs;
        // albumNames and searchKeys are cleared before the folder's songs are added.
        AppState.albumNames.clear();
        AppState.searchKeys.clear();

        for (Song s : tempSongs) {

            int index = s.getPath().lastIndexOf("/");
            String str2 = s.getPath().substring(0, index);
            String folderPath = activity.getIntent().getExtras().getString("path");
            // Only direct children match. For path /a/b, /a/b/x.mp3 matches but /a/b/c/y.mp3 does
            // not, because its parent is /a/b/c.
            if (str2.equals(folderPath)) {
                AppState.searchKeys.add(s.getPath());
                activity.songs.add(s);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.displaySongs();
        Gson gson = new Gson();
        // Gson writes the path list as a JSON array of strings, for example ["/a/b/x.mp3"].
        String str = gson.toJson(AppState.searchKeys);
        SharedPreferences sp = activity.getSharedPreferences("folder", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString("folder", str);
        edit.commit();
    }
}
