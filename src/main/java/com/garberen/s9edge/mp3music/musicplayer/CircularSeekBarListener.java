/*
 * Callbacks for touch-tracking start, progress changes and tracking stop on a CircularSeekBar.
 */
package com.garberen.s9edge.mp3music.musicplayer;

public interface CircularSeekBarListener {
  void onStartTrackingTouch(CircularSeekBar seekBar);

  void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);

  void onStopTrackingTouch(CircularSeekBar seekBar);
}
