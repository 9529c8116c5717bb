/*
 * Starts MainActivity with a plain intent, with no flags and without finishing the current
 * activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {

    final BegaBaroKelsa activity;

    HomeClickListener(BegaBaroKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

}
