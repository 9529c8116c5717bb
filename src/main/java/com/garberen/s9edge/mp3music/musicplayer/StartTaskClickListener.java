/*
 * Each click starts a new LoadSongsTask for the activity, because an AsyncTask instance can run
 * only once.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class StartTaskClickListener implements View.OnClickListener {
    final SwipePlayAct activity;

    StartTaskClickListener(SwipePlayAct activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        new LoadSongsTask(this.activity).execute(new Void[0]);
    }
}
