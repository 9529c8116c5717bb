package com.garberen.s9edge.mp3music.musicplayer;

/**
 * Pushes playback progress to whichever theme layout is active while the service runs.
 */
class ProgressUpdateRunnable implements Runnable {

    final Hadu activity;

    ProgressUpdateRunnable(Hadu activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MusicUtils.isServiceRunning(SongService.class.getName(), this.activity.getApplicationContext())) {
            // Index 0 is elapsed time, 1 is duration, 2 is seek bar progress.
            int[] songProgress = SongService.getProgress();
            if (Hadu.themeLayout == R.layout.edge_second_theme) {
                Hadu.secondTheme.updateProgress(songProgress);
            } else if(Hadu.themeLayout == R.layout.edge_third_theme){
                Hadu.thirdTheme.updateProgress(songProgress);
            }else if(this.activity.seekBar != null) {
                Hadu.elapsedTimeText.setText(MusicUtils.formatTime(songProgress[0]));
                Hadu.durationText.setText(MusicUtils.formatTime(songProgress[1]));
                this.activity.seekBar.setProgress(songProgress[2]);
            }
        }
        // Reschedules every 1000 ms whether or not the service runs. Polling stops only when the
        // runnable is removed from the handler.
        this.activity.handler.postDelayed(this.activity.progressRunnable, 1000);
    }
}
