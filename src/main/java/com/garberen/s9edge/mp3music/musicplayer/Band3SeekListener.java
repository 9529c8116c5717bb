/*
 * Handles the third equalizer band's seek bar. Each progress change vibrates, applies the level to
 * band3Index on the activity's equalizer and stores the raw progress under key "3" in the
 * "equilizers" preferences, with "status" set to false. Letting go of the bar switches the label
 * to the custom preset.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;

class Band3SeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;
    Band3SeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is centred at 15; the band level is set in steps of 100.
        int levelInMilliBel = progress - 15;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        try {
            // Example: progress 15 gives 0, a flat band, and progress 30 gives 1500. Any exception
            // is printed, and the value is saved anyway.
            activity.equalizer.setBandLevel(activity.band3Index, (short) (levelInMilliBel * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("3", progress);
        editor.putBoolean("status", false);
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
