/*
 * Handles the equalizer seek bar bound to band5Index. Each progress change vibrates, sets that
 * band's level on the activity's equalizer and stores the raw progress under key "5" in the
 * "equilizers" preferences, with "status" set to false. Releasing the bar shows the custom
 * indicator and label.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.View;
import android.widget.SeekBar;

class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
    final EqualizerActivity activity;
    BandSeekListener(EqualizerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is centred at 15; the band level is set in steps of 100.
        int levelInMilliBel = progress - 15;
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(30);
        try {
            // Example: progress 10 gives -5, which is sent as -500 millibels. Exceptions are
            // printed only, so the progress still reaches preferences.
            activity.equalizer.setBandLevel(activity.band5Index, (short) (levelInMilliBel * 100));
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences sharedPreferences = activity.getSharedPreferences("equilizers", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("5", progress);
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
