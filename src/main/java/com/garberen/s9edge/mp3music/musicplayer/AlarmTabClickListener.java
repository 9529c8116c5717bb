/*
 * Click handler for the alarm tab of the cutter panel. It sets the activity's outputType to
 * "Alarm" and leaves only the alarm indicator visible, hiding the music, ringtone and notification
 * indicators.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class AlarmTabClickListener implements android.view.View.OnClickListener {

    final CutReadyRunnable parent;

    AlarmTabClickListener(CutReadyRunnable cutReadyRunnable) {
        parent = cutReadyRunnable;
    }

    public void onClick(View view) {
        parent.parent.activity.outputType = "Alarm";
        parent.parent.activity.musicIndicator.setVisibility(View.GONE);
        parent.parent.activity.ringtoneIndicator.setVisibility(View.GONE);
        parent.parent.activity.alarmIndicator.setVisibility(View.VISIBLE);
        parent.parent.activity.notificationIndicator.setVisibility(View.GONE);
    }
}
