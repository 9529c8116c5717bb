/*
 * Click handler for the ringtone tab of the cutter panel. It sets outputType to "Ringtone" and
 * shows the ringtone indicator while hiding the music, alarm and notification indicators.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class RingtoneTabClickListener implements android.view.View.OnClickListener {

    final CutReadyRunnable parent;

    RingtoneTabClickListener(CutReadyRunnable cutReadyRunnable) {
        parent = cutReadyRunnable;
    }

    public void onClick(View view) {
        parent.parent.activity.outputType = "Ringtone";
        parent.parent.activity.musicIndicator.setVisibility(View.GONE);
        parent.parent.activity.ringtoneIndicator.setVisibility(View.VISIBLE);
        parent.parent.activity.alarmIndicator.setVisibility(View.GONE);
        parent.parent.activity.notificationIndicator.setVisibility(View.GONE);
    }
}
