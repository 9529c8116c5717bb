/*
 * Refreshes the elapsed time, total time and seek bar from SongService once a second while the
 * service runs, then reposts itself on the fragment's handler. The repost sits inside the try, so
 * any exception ends the refresh loop until something posts the runnable again.
 */
package com.garberen.s9edge.mp3music.musicplayer.NowPlaying;

import com.garberen.s9edge.mp3music.musicplayer.MusicQuery;
import com.garberen.s9edge.mp3music.musicplayer.SongService;

class ProgressUpdater3
  implements Runnable
{
  final NowPlayingFragment4 fragment;

  ProgressUpdater3(NowPlayingFragment4 fragment)
  {
    this.fragment = fragment;
  }
  
  public void run()
  {
    try
    {
      if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.fragment.getActivity()))
      {
        // Index 0 is the elapsed time and index 1 the total time, both passed through
        // formatDuration; index 2 is the seek bar progress.
        int[] arrayOfInt = SongService.getPlaybackInfo();
        if (this.fragment.seekBar != null)
        {
          this.fragment.currentTimeText.setText(MusicQuery.formatDuration(arrayOfInt[0]));
          this.fragment.fullTimeText.setText(MusicQuery.formatDuration(arrayOfInt[1]));
          this.fragment.seekBar.setProgress(arrayOfInt[2]);
        }
      }
      this.fragment.handler.postDelayed(this.fragment.progressUpdater, 1000L);
      return;
    }
    catch (Exception e) {}
  }
}
