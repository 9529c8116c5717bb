/*
 * Handles the first equalizer band's seek bar. Every progress change vibrates briefly, sets that
 * band's level on the activity's equalizer and saves the raw progress under key "1" in the
 * "equilizers" preferences. Releasing the bar shows the custom indicator and labels the preset as
 * custom.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;

class Band1SeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;
    Band1SeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        // Progress is centred at 15; the band level is set in steps of 100.
        int levelInMilliBel = progress - 15;
        try {
            // Example: progress 20 gives 5, which is sent as 500 millibels. An exception here is
            // only printed, so the progress is still saved below.
            activity.equalizer.setBandLevel(activity.band1Index, (short) (levelInMilliBel * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("1", progress);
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
