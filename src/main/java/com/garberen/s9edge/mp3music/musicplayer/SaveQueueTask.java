/*
 * Runs on a background thread. It copies the current queue back into the AppState list matching
 * the activity's queue type and stores it as JSON in the "playing_queue" preferences. Folder
 * queues save AppState.folderPaths under "folders", and every other type saves AppState.playQueue
 * under "queue". Neither the pre-execute hook nor the post-execute hook adds anything beyond the
 * base class.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;

class SaveQueueTask extends AsyncTask<Void, Void, Void> {

    final PlayingQActivity activity;
    SaveQueueTask(PlayingQActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected Void doInBackground(Void... params) {
        if (activity.queueType.equals("albumb")) {
            // This assignment makes both fields refer to the same list object, so later changes to
            // playQueue also appear in albumSongs. The same holds for each branch below.
            AppState.albumSongs = AppState.playQueue;
        } else if (activity.queueType.equals("playlist")) {
            AppState.playlistItems = AppState.playQueue;
        } else if (activity.queueType.equals("artist")) {
            AppState.artistSongs = AppState.playQueue;
        } else if(activity.queueType.equals("genre")) {
            AppState.genreSongs = AppState.playQueue;
        } else if(activity.queueType.equals("folder")) {
            AppState.folderNames = AppState.folderPaths;
        } else if(!activity.queueType.equals("fav")) {
            AppState.allSongs = AppState.playQueue;
        }

        Gson gson = new Gson();
        String json = gson.toJson(AppState.playQueue);
        String foldersJson = gson.toJson(AppState.folderPaths);
        SharedPreferences stored = activity.getSharedPreferences("playing_queue", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = stored.edit();
        if(activity.queueType.equals("folder")) {
            editor.putString("folders", foldersJson);
            // commit writes synchronously. Doing that here is acceptable because doInBackground
            // runs off the main thread.
            editor.commit();
        } else {
            editor.putString("queue", json);
            editor.commit();
        }
        return null;
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }
}
