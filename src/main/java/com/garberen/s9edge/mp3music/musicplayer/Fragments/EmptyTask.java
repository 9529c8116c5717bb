package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.os.AsyncTask;

class EmptyTask extends AsyncTask<Void, Void, Void> {

    final AlbumFragment fragment;


    EmptyTask(AlbumFragment fragment) {
        this.fragment=fragment;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Void doInBackground(Void... arg0) {
        return null;
    }
    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

}
