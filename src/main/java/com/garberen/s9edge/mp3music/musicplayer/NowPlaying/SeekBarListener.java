package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.widget.SeekBar;

import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;

class SeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  final NowPlayingFragment4 fragment;

  SeekBarListener(NowPlayingFragment4 paramNowPlayingFragment4)
  {
    this.fragment = paramNowPlayingFragment4;
  }
  
  public void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean) {}
  
  public void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  /**
   * Seeks once, when the drag ends, rather than on every progress change. The raw SeekBar progress
   * is passed through.
   */
  public void onStopTrackingTouch(SeekBar paramSeekBar)
  {
    PlaybackControls.seekTo(this.fragment.getActivity(), paramSeekBar.getProgress());
  }
}
