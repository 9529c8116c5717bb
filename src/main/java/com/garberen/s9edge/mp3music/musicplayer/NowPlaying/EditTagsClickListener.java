package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagsClickListener
  implements View.OnClickListener
{
  final NowPlayingFragment fragment;

  EditTagsClickListener(NowPlayingFragment paramFragment)
  {
    this.fragment = paramFragment;
  }
  
  /**
   * Opens EditTagActivity with the current song's fields as extras. On any exception it reloads
   * the song and tries once more. The retry is not inside a try, so a second failure propagates
   * out of onClick.
   */
  public void onClick(View paramView)
  {
    try
    {
      Intent localIntent = new Intent(this.fragment.getActivity(), EditTagActivity.class);
      Bundle localBundle = new Bundle();
      // These extra keys are what EditTagActivity receives, so renaming one here means renaming it
      // there too.
      localBundle.putLong("album_id", NowPlayingFragment.currentSong.getAlbumId());
      // Prefixing "" turns a null album or artist into the text "null". "path" below is put
      // without it and may be null.
      localBundle.putString("name", "" + NowPlayingFragment.currentSong.toString());
      localBundle.putString("album", "" + NowPlayingFragment.currentSong.getAlbum());
      localBundle.putString("artist", "" + NowPlayingFragment.currentSong.getArtist());
      localBundle.putLong("songId", NowPlayingFragment.currentSong.getSongId());
      localBundle.putString("path", NowPlayingFragment.currentSong.getPath());
      localIntent.putExtras(localBundle);
      this.fragment.startActivity(localIntent);
      return;
    }
    catch (Exception localException)
    {
      // Reload the current song and open the editor again
      this.fragment.displaySong(this.fragment.sourceType);
      Intent localIntent = new Intent(this.fragment.getActivity(), EditTagActivity.class);
      Bundle localBundle = new Bundle();
      localBundle.putLong("album_id", NowPlayingFragment.currentSong.getAlbumId());
      localBundle.putString("name", "" + NowPlayingFragment.currentSong.toString());
      localBundle.putString("album", "" + NowPlayingFragment.currentSong.getAlbum());
      localBundle.putString("artist", "" + NowPlayingFragment.currentSong.getArtist());
      localBundle.putLong("songId", NowPlayingFragment.currentSong.getSongId());
      localBundle.putString("path", NowPlayingFragment.currentSong.getPath());
      localIntent.putExtras(localBundle);
      this.fragment.startActivity(localIntent);
    }
  }
}
