/*
 * Background task that groups AppState.allSongs by parent folder for a FolderListFragment. The
 * worker writes the fragment's folderPaths and counts, AppState.folderNames and
 * AppState.albumNames, and then onPostExecute calls refreshList on the UI thread. A folder is left
 * out when it appears in the JSON string array stored under "key" in the "val" preferences. Any
 * exception, an empty song list included, ends loading early with whatever was filled so far.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

class LoadFoldersTask extends AsyncTask<Void, Void, Void> {
    final FolderListFragment fragment;

    LoadFoldersTask( FolderListFragment folderListFragment) {
        this.fragment = folderListFragment;
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void doInBackground(Void... params) {
        return loadFolders(params);
    }

    protected void onPostExecute(Void result) {
        finishLoading(result);
    }

    /**
     * Example with no exclusions: songs /a/x, /b/y, /a/z. /a seeds slot 0, /a/x makes counts[0]=1,
     * /b/y adds /b at slot 1 with counts[1]=1, and /a/z makes counts[0]=2.
     */
    protected Void loadFolders(Void... sParams) {
        try {
            ArrayList<Song> songs = AppState.allSongs;
            AppState.albumNames.clear();
            new HashSet<String>();
            String SDCardPath = Environment.getExternalStorageDirectory().getPath();
            AppState.folderNames.clear();
            Log.d("Root", SDCardPath);
            // A song's folder is its path up to the last slash; the first song's folder seeds slot
            // 0. With no songs, get(0) throws and the catch leaves the cleared lists empty.
            String parentFolder = songs.get(0).getPath().substring(0, songs.get(0).getPath().lastIndexOf("/"));
            this.fragment.folderPaths.clear();
            SharedPreferences sp = this.fragment.getActivity().getSharedPreferences("val", Context.MODE_PRIVATE);
            Gson gson = new Gson();
            // If the seed folder is excluded, an empty-string placeholder still takes slot 0, so
            // that the new folders start at slot 1. It is removed at the end.
            if (sp.getString("key", null) != null) {
                if (Arrays.asList(gson.fromJson(sp.getString("key", null), String[].class)).contains(parentFolder)) {
                    this.fragment.folderPaths.add("");
                } else {
                    this.fragment.folderPaths.add(parentFolder);
                }
            } else {
                this.fragment.folderPaths.add(parentFolder);
            }
            // The counts array belongs to the fragment, and its length caps the number of folders;
            // an index past it throws and ends the loop through the catch.
            Arrays.fill(this.fragment.counts, 0);
            // index is the slot of the most recently added folder.
            int index = 0;
            HashSet<String> excludedPaths = new HashSet<String>();
            for (Song song : songs) {
                String path = song.getPath().substring(0, song.getPath().lastIndexOf("/"));
                if (this.fragment.folderPaths.contains(path)) {
                    int result = this.fragment.folderPaths.indexOf(path);
                    this.fragment.counts[result] = this.fragment.counts[result] + 1;
                } else if (!excludedPaths.contains(path)) {
                    // folderNames receives the full path of the first song seen in each new
                    // folder, not the folder path itself.
                    AppState.folderNames.add(song.getPath());
                    index++;
                    this.fragment.counts[index] = this.fragment.counts[index] + 1;
                    // The exclusion array is parsed again from preferences for each new folder.
                    if (sp.getString("key", null) != null) {
                        if (!Arrays.asList(gson.fromJson(sp.getString("key", null), String[].class)).contains(path)) {
                            this.fragment.folderPaths.add(path);
                        } else {
                            // An excluded folder gives its slot back, so counts[i] stays the
                            // count of folderPaths.get(i).
                            excludedPaths.add(path);
                            this.fragment.counts[index] = 0;
                            index--;
                        }
                    } else {
                        this.fragment.folderPaths.add(path);
                    }
                    Log.d("Path", path);
                }
            }
            // Drops the empty placeholder left for an excluded seed folder; counts is not shifted.
            this.fragment.folderPaths.remove("");
            for (int i = 0; i < index; i++) {
                Log.d("SONGS", "" + this.fragment.counts[i]);
            }
            AppState.albumNames.addAll(this.fragment.folderPaths);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Runs on the UI thread through onPostExecute, so refreshList sees the lists as the worker
     * left them, even when loading stopped on an exception.
     */
    protected void finishLoading(Void aVoid) {
        super.onPostExecute(aVoid);
        this.fragment.refreshList();
    }
}
