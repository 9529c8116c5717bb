package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.PlaybackControls;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class PlayPauseClickListener3
  implements View.OnClickListener
{
  final NowPlayingFragment4 fragment;

  PlayPauseClickListener3(NowPlayingFragment4 fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * An inactive view (pause shown) means playing: pause, then flip the view. An active view is
   * flipped first, then playback resumes if the service runs. Otherwise the service is started from
   * saved state.
   */
  public void onClick(View v)
  {
    if (!this.fragment.playPauseView.isActive())
    {
      PlaybackControls.pause(this.fragment.getActivity());
      this.fragment.playPauseView.toggle();
      return;
    }
    this.fragment.playPauseView.toggle();
    if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.fragment.getActivity()))
    {
      PlaybackControls.play(this.fragment.getActivity());
      return;
    }
    // Service is not running: restore the last position and start it
    FragmentActivity activity = this.fragment.getActivity();
    SharedPreferences notiPrefs = activity.getSharedPreferences("noti", Context.MODE_PRIVATE);
    AppState.isShuffled = false;
    // Position comes from "sno" in the "noti" prefs, defaulting to 0, and shuffle is cleared.
    AppState.songPosition = notiPrefs.getInt("sno", 0);
    SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
    // Writes back the same "status" value just read, so the key exists afterwards. commit stores
    // it before the service is started.
    editor.putInt("status", notiPrefs.getInt("status", 0));
    editor.commit();
    Intent intent = new Intent(this.fragment.getActivity(), SongService.class);
    this.fragment.getActivity().startService(intent);
    // startService is asynchronous, so the service may not be running yet when the song reloads.
    this.fragment.loadSong(this.fragment.sourceType);
  }
}
