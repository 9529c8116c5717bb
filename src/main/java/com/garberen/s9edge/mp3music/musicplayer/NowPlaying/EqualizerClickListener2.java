package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EqualizerActivity;

class EqualizerClickListener2
  implements View.OnClickListener
{
  final NowPlayingFragment fragment;

  EqualizerClickListener2(NowPlayingFragment paramFragment)
  {
    this.fragment = paramFragment;
  }
  
  /**
   * Opens EqualizerActivity. Any exception is swallowed, so a failed launch makes the click do
   * nothing.
   */
  public void onClick(View paramView)
  {
    try
    {
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), EqualizerActivity.class));
      return;
    }
    catch (Exception localException)
    {
      return;
    }
  }
}
