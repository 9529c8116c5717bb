/*
 * Moves the overlay icon vertically as the seek bar moves. Each change sets y to the progress
 * value, anchors the icon at the top right, relays it out and saves "y" in "edge_icon".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.widget.SeekBar;

class IconYSeekListener implements SeekBar.OnSeekBarChangeListener {
    final IconSettingsActivity activity;
    IconYSeekListener(IconSettingsActivity iconSettingsActivity)
    {
        this.activity = iconSettingsActivity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        activity.layoutParams.y = i;
        // With TOP|RIGHT gravity, y counts down from the top edge. For example, progress 120
        // places the icon 120 pixels below the top, at the right side.
        activity.layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;

        try {
            // Errors here are only logged, so y is stored even when the icon isn't attached.
            activity.iconWindowManager.updateViewLayout(activity.iconView,activity.layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences prefs;
        prefs = activity.getSharedPreferences("edge_icon", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("y", activity.layoutParams.y);
        editor.commit();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        Log.d("a", activity.layoutParams.y + "    " + seekBar.getProgress() );
    }
}
