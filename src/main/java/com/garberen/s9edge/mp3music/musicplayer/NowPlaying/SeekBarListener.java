/*
 * Sends a seek only when the user lifts the finger, passing the seek bar's final progress to
 * PlaybackControls. Progress changes made while dragging are ignored.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class SeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final NowPlayingFragment4 fragment;

  SeekBarListener(NowPlayingFragment4 fragment)
  {
    this.fragment = fragment;
  }
  
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
  
  public void onStartTrackingTouch(SeekBar seekBar) {}
  
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    PlaybackControls.seekTo(this.fragment.getActivity(), seekBar.getProgress());
  }
}
