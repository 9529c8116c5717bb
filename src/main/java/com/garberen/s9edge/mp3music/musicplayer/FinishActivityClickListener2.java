/*
 * Closes the settings screen on click by finishing SettingsActivity, which returns to the screen
 * below it in the back stack.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class FinishActivityClickListener2 implements View.OnClickListener {
    final SettingsActivity activity;

    FinishActivityClickListener2(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
