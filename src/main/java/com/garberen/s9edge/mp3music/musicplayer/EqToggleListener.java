/*
 * Turns the equalizer, virtualizer and bass boost on or off together as the toggle's checked state
 * changes. Before touching the effects, it records the new state as "on" in the "eqon"
 * preferences.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

class EqToggleListener implements CompoundButton.OnCheckedChangeListener {
    final EqualizerActivity activity;
    EqToggleListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("eqon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("on", true);
            editor.commit();
            // The flag is already committed, so it is saved even if enabling throws. One try
            // covers all three calls, so an exception from the equalizer leaves the virtualizer
            // and bass boost unchanged.
            try {
                activity.equalizer.setEnabled(true);
                activity.virtualizer.setEnabled(true);
                activity.bassBoost.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("eqon", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("on", false);
            editor.commit();
            // Disabling follows the same order and the same single try.
            try {
                activity.equalizer.setEnabled(false);
                activity.virtualizer.setEnabled(false);
                activity.bassBoost.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
