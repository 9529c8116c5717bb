/*
 * Range seek bar listener for the cutter. It turns the two thumb values into start and end times
 * scaled against lastPosition, and updates the time labels. It also drops any preview player, so
 * the next preview starts from the new start time.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.garberen.s9edge.mp3music.musicplayer.RangeSeekBar.RangeChangeListener;

class SeekBarRangeListener implements RangeChangeListener {

    final CutReadyRunnable parent;

    SeekBarRangeListener(CutReadyRunnable cutReadyRunnable) {
        parent = cutReadyRunnable;
    }

    @Override
    public void onRangeChanged(Number minValue, Number maxValue) {
        // The values pass through String.valueOf and parseInt, so they must print as whole
        // numbers; a Double such as 3.0 would throw NumberFormatException.
        parent.parent.activity.startFrame = parent.parent.activity.timeHelper.scale(Integer.parseInt(String.valueOf(minValue)), (int) parent.parent.activity.lastPosition);
        parent.parent.activity.endFrame = parent.parent.activity.timeHelper.scale(Integer.parseInt(String.valueOf(maxValue)), (int) parent.parent.activity.lastPosition);
        // selectedFrames and minFrame keep the raw thumb value, not the scaled time.
        parent.parent.activity.selectedFrames = Integer.parseInt(String.valueOf(minValue));
        parent.parent.activity.minFrame = Integer.parseInt(String.valueOf(minValue));
        parent.parent.activity.startTimeView.setText(MusicQuery.formatDuration(parent.parent.activity.startFrame));
        parent.parent.activity.stopTimeView.setText(MusicQuery.formatDuration(parent.parent.activity.endFrame));
        if (parent.parent.activity.mediaPlayer != null) {
            parent.parent.activity.mediaPlayer.release();
            parent.parent.activity.mediaPlayer = null;
        }
    }
}
