/*
 * Collects the distinct parent folders of all songs into the activity's folders list on a
 * background thread. It then calls showFolders on the UI thread. onPreExecute adds nothing beyond
 * the default.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.AsyncTask;

import java.util.ArrayList;

class FolderExcludeLoadTask extends AsyncTask<Void, Void, Void> {

    final FolderExcludeActivity activity;

    FolderExcludeLoadTask(FolderExcludeActivity excludeActivity) {
        activity = excludeActivity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            ArrayList<Song> temp = MusicQuery.getAllSongs(activity);
            // The first song's folder is added up front. With no songs, get(0) throws, the
            // exception is printed, and showFolders still runs with no new folders.
            int index = temp.get(0).getPath().lastIndexOf("/");
            String folder1 = temp.get(0).getPath().substring(0, index);

            activity.folders.add(folder1);

            for (Song s : temp) {

                int index2 = s.getPath().lastIndexOf("/");
                // The folder is the path up to the last slash, so /sdcard/Music/a.mp3 gives
                // /sdcard/Music. The contains check keeps duplicates out.
                String folder2 = s.getPath().substring(0, index2);

                if (!activity.folders.contains(folder2)) {
                    activity.folders.add(folder2);
                }

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.showFolders();
    }
}
