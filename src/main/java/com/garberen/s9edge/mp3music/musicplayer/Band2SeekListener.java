/*
 * Handles the second equalizer band's seek bar. Each progress change vibrates, sets that band's
 * level on the activity's equalizer and saves the raw progress under key "2" in the "equilizers"
 * preferences, with "status" set to false. Releasing the bar shows the custom indicator and the
 * custom preset label.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;

class Band2SeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;
    Band2SeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        // Progress is centred at 15; the band level is set in steps of 100.
        int levelInMilliBel = progress - 15;
        try {
            // Example: progress 0 gives -15, which is sent as -1500 millibels. A thrown exception
            // is printed, and the preference write still happens.
            activity.equalizer.setBandLevel(activity.band2Index, (short) (levelInMilliBel * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("2", progress);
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
