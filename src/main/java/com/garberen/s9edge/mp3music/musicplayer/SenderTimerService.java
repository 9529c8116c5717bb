/*
 * Runs as a foreground service for the life of a quick share key, showing a low-importance ongoing
 * notification that counts down from ten minutes. Each start command cancels any running timer and
 * builds a fresh notification builder and timer, so the count restarts from the full lifetime. The
 * timer gets this service and the builder so it can update the notification. Destroying the
 * service cancels the timer and removes the notification.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Counts down the ten minutes a quick share key lives. NotificationCountdownTimer refreshes the
 * notification every second and broadcasts the remaining milliseconds ("countdown") on
 * "com.garberen.s9edge.mp3music.musicplayer.countdown", which QuickShareActivity's
 * CountdownReceiver shows.
 */
public class SenderTimerService extends Service {

    /**
     * Ten minutes in milliseconds: 10 × 60 × 1000 = 600000.
     */
    static final long KEY_LIFETIME = 10 * 60 * 1000L;
    private static final String CHANNEL_ID = "quick_share";

    final Intent countdownIntent = new Intent("com.garberen.s9edge.mp3music.musicplayer.countdown");
    NotificationManager notificationManager;
    private NotificationCountdownTimer timer;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26 (O), so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A new key restarts the count.
        if (timer != null)
            timer.cancel();
        // The subtext shows the key stored in "cloud_share_status". Only-alert-once keeps the
        // per-second updates silent, and ongoing keeps the notification from being swiped away.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.notification_tune)
                .setContentTitle(getString(R.string.quick_share_key_expires))
                .setSubText(getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE).getString("key", ""))
                .setContentText(formatTime(KEY_LIFETIME))
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        // Id 1 is reused on every start, so a restart replaces the notification instead of adding
        // one.
        startForeground(1, builder.build());
        timer = new NotificationCountdownTimer(this, KEY_LIFETIME, 1000, builder);
        timer.start();
        // If the system kills the process, the service is not recreated, so the countdown is not
        // resumed.
        return START_NOT_STICKY;
    }

    /**
     * Remaining time as "mm : ss", the way QuickShareActivity shows it.
     */
    String formatTime(long millis) {
        // For example, 125000 ms gives min 2 and sec (125000 − 120000) / 1000 = 5, shown as "02 :
        // 05". Any part below a whole second is dropped.
        long min = millis / 60_000;
        long sec = (millis - min * 60_000) / 1_000;
        return (min < 10 ? "0" + min : "" + min) + " : " + (sec < 10 ? "0" + sec : "" + sec);
    }

    @Override
    public void onDestroy() {
        if (timer != null)
            timer.cancel();
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
