/*
 * Polls the playback position once a second and pushes it to the progress display of the current
 * layout. The second and third themes have their own views; otherwise the formatted times and the
 * seek bar are set.
 */
package com.garberen.s9edge.mp3music.musicplayer;

class ProgressUpdateRunnable implements Runnable {

    final Hadu activity;

    ProgressUpdateRunnable(Hadu activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), this.activity.getApplicationContext())) {
            // Entries 0 and 1 are shown as the formatted current and full times, and entry 2
            // becomes the bar progress.
            int[] songProgress = SongService.getPlaybackInfo();
            if (Hadu.currentLayout == R.layout.edge_second_theme) {
                Hadu.androidHive.updateProgress(songProgress);
            } else if(Hadu.currentLayout == R.layout.edge_third_theme){
                Hadu.ccp.updateProgress(songProgress);
            }else if(this.activity.brightnessBar != null) {
                Hadu.current.setText(MusicQuery.formatDuration(songProgress[0]));
                Hadu.full.setText(MusicQuery.formatDuration(songProgress[1]));
                this.activity.brightnessBar.setProgress(songProgress[2]);
            }
        }
        // progressUpdater is posted again even when the service is not running, so the polling
        // keeps going every second.
        this.activity.handler.postDelayed(this.activity.progressUpdater, 1000);
    }
}
