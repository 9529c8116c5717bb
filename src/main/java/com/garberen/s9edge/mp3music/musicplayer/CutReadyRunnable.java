/*
 * Runs on the UI thread once the selected song has been decoded, and prepares the cutter panel. It
 * shows the panel with slide and fade animations, resets the output type to Music, and puts
 * lastPosition on the stop label. It also wires the tab, range seek bar, preview and save
 * controls. Each installed listener receives this runnable and reaches the activity through
 * parent.parent, so all of them share the activity's cut state.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;
import android.view.animation.AnimationUtils;

class CutReadyRunnable implements Runnable {

    final CutSongThread parent;

    CutReadyRunnable(CutSongThread cutSongThread) {
        parent = cutSongThread;
    }

    public void run() {
        parent.parent.activity.cutterLayout.setVisibility(View.VISIBLE);
        parent.parent.activity.subContent.startAnimation(AnimationUtils.loadAnimation(parent.parent.activity, R.anim.slide_in_bottom));
        parent.parent.activity.blurView.startAnimation(AnimationUtils.loadAnimation(parent.parent.activity, R.anim.fade_in_slow));
        // Music is the default every time the panel opens, whichever tab was chosen before.
        parent.parent.activity.outputType = "Music";
        parent.parent.activity.musicIndicator.setVisibility(View.VISIBLE);
        parent.parent.activity.ringtoneIndicator.setVisibility(View.GONE);
        parent.parent.activity.alarmIndicator.setVisibility(View.GONE);
        parent.parent.activity.notificationIndicator.setVisibility(View.GONE);
        // lastPosition was set from the song when it was picked, and it is also the upper bound
        // that SeekBarRangeListener scales against.
        parent.parent.activity.stopTimeView.setText(MusicQuery.formatDuration(parent.parent.activity.lastPosition));
        parent.parent.activity.musicIndicatorLayout.setOnClickListener(new MusicTabClickListener(this));
        parent.parent.activity.ringtoneIndicatorLayout.setOnClickListener(new RingtoneTabClickListener(this));
        parent.parent.activity.alarmIndicatorLayout.setOnClickListener(new AlarmTabClickListener(this));
        parent.parent.activity.notificationIndicatorLayout.setOnClickListener(new NotificationTabClickListener(this));
        parent.parent.activity.cutSeekBar.setOnRangeSeekbarChangeListener(new SeekBarRangeListener(this));
        parent.parent.activity.playButton.setOnClickListener(new PreviewPlayClickListener(this));
        parent.parent.activity.cutButton.setOnClickListener(new SaveClickListener(this));
    }
}
