/*
 * Applies an equalizer seek bar's position to one band of the activity's equalizer and vibrates
 * briefly on each change. It also saves the raw position to the "equilizers" preferences. When the
 * user lets go of the bar, the activity's indicator and label switch to a custom preset.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;

class EqualizerSeekListener implements SeekBar.OnSeekBarChangeListener {

    final EqualizerActivity activity;

    EqualizerSeekListener(EqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // seek bar runs 0..30, band level is -15..15 in steps of 100 millibel
        final int finalProgress = progress - 15;

        // Vibrates for 30 ms on every progress callback, including ones where fromUser is false.
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(30);

        try {
            // For example, progress 20 gives finalProgress 5 and a level of 500, and progress 0
            // gives -1500. A failure here is printed and swallowed, so the preference below is
            // still saved.
            activity.equalizer.setBandLevel(activity.bandIndex, (short) (finalProgress * 100));
        } catch (Exception e) {

            e.printStackTrace();
        }

        SharedPreferences pref = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // The raw 0..30 position is stored under key "4", not the level. "status" is set to false,
        // and commit() writes synchronously on each change.
        edit.putInt("4", progress);
        edit.putBoolean("status", false);
        edit.commit();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.customIndicator.setVisibility(View.VISIBLE);

        activity.presetLabel.setText("PRESET : CUSTOM");

    }
}
