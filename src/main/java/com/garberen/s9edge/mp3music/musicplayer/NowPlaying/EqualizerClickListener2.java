/*
 * Starts EqualizerActivity on click. Any exception from building or starting the intent is
 * swallowed, so a failed launch does nothing visible and nothing is logged.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EqualizerActivity;

class EqualizerClickListener2
  implements View.OnClickListener
{
  final NowPlayingFragment fragment;

  EqualizerClickListener2(NowPlayingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View v)
  {
    try
    {
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), EqualizerActivity.class));
      return;
    }
    catch (Exception e)
    {
      return;
    }
  }
}
