package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.R;
import com.garberen.s9edge.mp3music.musicplayer.SongInfoDialog;

class InfoDialogClickListener2
  implements View.OnClickListener
{
  final NowPlayingFragment fragment;

  InfoDialogClickListener2(NowPlayingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  /**
   * Shows the info dialog for NowPlayingFragment.currentSong. On any exception it reloads the song
   * with displaySong(sourceType) and builds the dialog once more. That retry is not inside a try, so
   * a second failure propagates out of onClick.
   */
  public void onClick(View v)
  {
    try
    {
      // With no album art, the bundled default_background is shown in the dialog instead.
      Bitmap art = NowPlayingFragment.albumArt != null ? NowPlayingFragment.albumArt
              : BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.default_background);
      new SongInfoDialog(this.fragment.getActivity(), NowPlayingFragment.currentSong.getName(), NowPlayingFragment.currentSong.getArtist(), MusicQuery.formatDuration(NowPlayingFragment.currentSong.getDuration()), NowPlayingFragment.currentSong.getAlbumArt(), NowPlayingFragment.currentSong.album, art).show();
    }
    catch (Exception e)
    {
      // Reload the current song and show the dialog again
      this.fragment.displaySong(this.fragment.sourceType);
      Bitmap art = NowPlayingFragment.albumArt != null ? NowPlayingFragment.albumArt
              : BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.default_background);
      new SongInfoDialog(this.fragment.getActivity(), NowPlayingFragment.currentSong.getName(), NowPlayingFragment.currentSong.getArtist(), MusicQuery.formatDuration(NowPlayingFragment.currentSong.getDuration()), NowPlayingFragment.currentSong.getAlbumArt(), NowPlayingFragment.currentSong.album, art).show();
    }
  }
}
