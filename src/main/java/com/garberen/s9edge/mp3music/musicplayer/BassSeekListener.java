/*
 * Handles the bass-boost seek bar. Each progress change sets the activity's BassBoost strength to
 * the progress and saves it under "bb" in the "equilizers" preferences. Releasing the bar marks
 * the preset as custom.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.SeekBar;

class BassSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;
    BassSeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            // The progress is cast straight to short with no scaling, so progress 500 asks for
            // strength 500. Unlike the band handlers, there is no vibration and "status" is not
            // written.
            activity.bassBoost.setStrength((short) progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("bb", progress);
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
