/*
 * Drives the service's countdown. Each tick stores the remaining milliseconds in the service's
 * broadcast intent, shows the formatted time in notification 1 and broadcasts the intent. On
 * finish it sets "status" false in "cloud_share_status", removes the notification, broadcasts a
 * final count of 0 and stops the service. The service's countdownIntent and notificationManager
 * must exist before the timer starts.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v4.app.NotificationCompat;

class NotificationCountdownTimer extends CountDownTimer {
    final SenderTimerService service;
    final NotificationCompat.Builder builder;

    NotificationCountdownTimer(SenderTimerService service, long millisInFuture, long countDownInterval, NotificationCompat.Builder builder) {
        super(millisInFuture, countDownInterval);
        this.service = service;
        this.builder = builder;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The extra is overwritten on every tick, so each broadcast carries only the latest
        // remaining time.
        this.service.countdownIntent.putExtra("countdown", millisUntilFinished);
        this.builder.setContentText(this.service.formatTime(millisUntilFinished));
        // Reusing id 1 replaces the same notification on each tick instead of stacking new ones.
        // The cancel(1) below removes it.
        this.service.notificationManager.notify(1, this.builder.build());
        this.service.sendBroadcast(this.service.countdownIntent);
    }

    @Override
    public void onFinish() {
        SharedPreferences s = this.service.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor e = s.edit();
        // Clears the share "status" flag once the countdown ends: the key has expired.
        e.putBoolean("status", false);
        this.service.notificationManager.cancel(1);
        e.commit();
        // The last count reaches the screen, which then hides the expired key.
        this.service.countdownIntent.putExtra("countdown", 0L);
        this.service.sendBroadcast(this.service.countdownIntent);
        // stopSelf() comes last, after the final broadcast has gone out.
        this.service.stopSelf();
    }
}
