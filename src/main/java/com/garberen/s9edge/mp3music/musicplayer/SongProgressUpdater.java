package com.garberen.s9edge.mp3music.musicplayer;

/**
 * While SongService runs, copies its playback info into the time labels and the progress bar, then
 * reposts activity.updateRunnable on activity.handler after 1000 ms. It reposts even when the
 * service isn't running, so polling continues.
 */
class SongProgressUpdater implements Runnable {
    final HaduKelsa activity;

    SongProgressUpdater(HaduKelsa activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MusicQuery.isServiceRunningByName(SongService.class.getName(), activity.getApplicationContext())) {
            int[] playbackInfo = SongService.getPlaybackInfo();
            // Element 0 is the current time, 1 the total time and 2 the bar progress. The null
            // check skips the views until the bar exists.
            if (activity.brightnessBar != null) {
                HaduKelsa.currentTimeView.setText(MusicQuery.formatDuration(playbackInfo[0]));
                HaduKelsa.fullTimeView.setText(MusicQuery.formatDuration(playbackInfo[1]));
                activity.brightnessBar.setProgress(playbackInfo[2]);
            }
        }
        activity.handler.postDelayed(activity.updateRunnable, 1000);
    }
}
