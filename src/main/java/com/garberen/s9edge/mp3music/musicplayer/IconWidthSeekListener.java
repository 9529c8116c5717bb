/*
 * Resizes the overlay icon live as the seek bar moves. Each change sets the window width to the
 * progress value, relays out iconView and saves the width as "width" in "edge_icon".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

class IconWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final IconSettingsActivity activity;
    IconWidthSeekListener(IconSettingsActivity iconSettingsActivity)
    {
        this.activity = iconSettingsActivity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.layoutParams.width = i;
        // A failed relayout is only logged, so the width is saved even when the icon isn't
        // attached.
        try {
            activity.iconWindowManager.updateViewLayout(activity.iconView,activity.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences prefs;
        prefs = activity.getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("width", activity.layoutParams.width);
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
