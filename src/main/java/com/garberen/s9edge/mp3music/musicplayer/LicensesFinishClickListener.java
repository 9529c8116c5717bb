package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 * Closes the licenses screen when the view is clicked.
 */
class LicensesFinishClickListener implements View.OnClickListener {
    final LicensesAct activity;

    LicensesFinishClickListener(LicensesAct act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
