/*
 * Captures the generic type List<String> so Gson can parse the stored list of folder paths.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListTypeToken
  extends TypeToken<List<String>>
{
  final NowPlayingFragment4 fragment;

  StringListTypeToken(NowPlayingFragment4 fragment)
  {
    this.fragment = fragment;
  }
}
