/*
 * Opens a save-preset dialog seeded with the five equalizer band positions and the database
 * helper's name count. It then sets "saved" to true in the "equilizers" preferences.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import com.garberen.s9edge.mp3music.musicplayer.dialogs.SavePresetDialog;

class SavePresetListener implements View.OnClickListener {
    final EqualizerActivity activity;
    SavePresetListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // A new helper is created on every click and replaces the one stored on the activity.
        activity.playlistDbHelper = new PlaylistDbHelper(activity);
        try {
            // Passes the five band progresses, a fixed 0, and the helper's getNameCount result.
            new SavePresetDialog(activity,
                    activity.seekBar1.getProgress(), activity.seekBar2.getProgress(), activity.seekBar3.getProgress(), activity.seekBar4.getProgress(), activity.seekBar5.getProgress(), 0, activity.playlistDbHelper.getNameCount()
            ).show();
            // show() returns at once, so this flag is written when the dialog opens, not when the
            // user confirms. A NullPointerException above skips it.
            SharedPreferences p = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
            SharedPreferences.Editor e5 = p.edit();
            e5.putBoolean("saved", true);
            e5.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
