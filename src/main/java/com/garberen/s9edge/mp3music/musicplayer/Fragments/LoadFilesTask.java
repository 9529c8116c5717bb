package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.Song;

import java.io.File;
import java.util.List;

class LoadFilesTask extends AsyncTask <Void, Void, Void> {

    final PostAct activity ;


    LoadFilesTask(PostAct act) {
        this.activity=act;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.progressDialog = new ProgressDialog(activity, R.style.TheGreatRightDialogTheme);
        activity.progressDialog.show();
    }


    @Override
    protected Void doInBackground(Void... arg0) {
        // Collect the files, titles and artists of the selected playlist
        List<Song> songs = MusicQuery.getPlaylistSongs(activity,activity.ids[activity.count]);
        activity.files = new File[songs.size()];
        int i = 0;
        activity.lastQuery ="";
        activity.label ="";
        for (Song s : songs) {
            activity.files[i]=new File(s.getPath());
            activity.lastQuery = activity.lastQuery+""+s.toString();
            activity.label = activity.label+""+s.getArtist();
            i++;

        }
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
    }
}
