/*
 * Closes the FavAct activity by calling finish() on it when the attached view is clicked.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class FavActBackListener implements View.OnClickListener {

    final FavAct activity;

    FavActBackListener(FavAct favAct) {
        activity = favAct;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
