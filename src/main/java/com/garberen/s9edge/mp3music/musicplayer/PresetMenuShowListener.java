/*
 * Click handler whose only action is to show the popup menu held in the activity's presetMenu
 * field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class PresetMenuShowListener implements View.OnClickListener {
    final EqualizerActivity activity;
    PresetMenuShowListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.presetMenu.show();
    }
}
