/*
 * Handles the virtualizer seek bar. Each progress change sets the activity's Virtualizer strength
 * to the progress and saves it under "vi" in the "equilizers" preferences. Releasing the bar marks
 * the preset as custom.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

class VirtualizerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;
    VirtualizerSeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The progress goes to setStrength unscaled as a short, so 750 asks for strength 750.
            // A failure is printed, and the value is still saved.
            activity.virtualizer.setStrength((short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("vi", progress);
        editor.commit();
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
