/*
 * Opens EditTagActivity for the song held in NowPlayingFragment's static currentSong, passing its
 * album id, title, album, artist, song id and path as extras. If building or starting the intent
 * throws, it calls displaySong with the fragment's sourceType to reload the song and then repeats
 * the same steps once. That retry sits outside any try, so a second failure propagates out of
 * onClick.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.EditTagActivity;

class EditTagsClickListener
  implements View.OnClickListener
{
  final NowPlayingFragment fragment;

  EditTagsClickListener(NowPlayingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public void onClick(View v)
  {
    try
    {
      Intent intent = new Intent(this.fragment.getActivity(), EditTagActivity.class);
      Bundle extras = new Bundle();
      extras.putLong("album_id", NowPlayingFragment.currentSong.getAlbumId());
      // String concatenation turns a null title, album or artist into the text "null", so those
      // extras are never null; the path extra is passed as returned.
      extras.putString("name", "" + NowPlayingFragment.currentSong.toString());
      extras.putString("album", "" + NowPlayingFragment.currentSong.getAlbum());
      extras.putString("artist", "" + NowPlayingFragment.currentSong.getArtist());
      extras.putLong("songId", NowPlayingFragment.currentSong.getSongId());
      extras.putString("path", NowPlayingFragment.currentSong.getPath());
      intent.putExtras(extras);
      this.fragment.startActivity(intent);
      return;
    }
    catch (Exception e)
    {
      // Reload the current song and open the editor again
      this.fragment.displaySong(this.fragment.sourceType);
      Intent intent = new Intent(this.fragment.getActivity(), EditTagActivity.class);
      Bundle extras = new Bundle();
      extras.putLong("album_id", NowPlayingFragment.currentSong.getAlbumId());
      extras.putString("name", "" + NowPlayingFragment.currentSong.toString());
      extras.putString("album", "" + NowPlayingFragment.currentSong.getAlbum());
      extras.putString("artist", "" + NowPlayingFragment.currentSong.getArtist());
      extras.putLong("songId", NowPlayingFragment.currentSong.getSongId());
      extras.putString("path", NowPlayingFragment.currentSong.getPath());
      intent.putExtras(extras);
      this.fragment.startActivity(intent);
    }
  }
}
