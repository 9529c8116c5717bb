/*
 * Closes the icon settings screen by finishing the activity it was given when the view is clicked.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final IconSettingsActivity activity;
    FinishClickListener(IconSettingsActivity iconSettingsActivity)
    {
        this.activity = iconSettingsActivity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
