/*
 * Home-screen play/pause widget. onReceive saves the title, and an "album_artist" extra when
 * present, in the "widget" preferences. showState then rebuilds the views for every instance of
 * the running class through buildViews, which reads those preferences back. Subclasses change the
 * layout through getLayoutId and add views by overriding buildViews.
 */
package com.garberen.s9edge.mp3music.musicplayer.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.garberen.s9edge.mp3music.musicplayer.AppState;
import com.garberen.s9edge.mp3music.musicplayer.NotificationBroadcast;
import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * Home-screen widget (dark) with the song title and a play/pause button. SongService sends it the
 * "playpause" action with the title after a song starts; the button sends the same action to
 * NotificationBroadcast, which toggles playback.
 */
public class StandardWidget extends AppWidgetProvider {

    /**
     * The button's own intent uses this string too, so senders and receivers must use exactly this
     * value.
     */
    static final String ACTION_PLAY_PAUSE = "com.fourhorsemen.muiscplayer.playpause";

    int getLayoutId() {
        return R.layout.widget_standard;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast from the player carries the title; the system's own update has none and
        // shows the last title stored.
        if ((ACTION_PLAY_PAUSE.equals(action) || AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action))
                && intent.hasExtra("title")) {
            SharedPreferences.Editor editor = context.getSharedPreferences("widget", Context.MODE_PRIVATE).edit();
            editor.putString("title", intent.getStringExtra("title"));
            if (intent.hasExtra("album_artist")) {
                editor.putString("album_artist", intent.getStringExtra("album_artist"));
            }
            // commit writes synchronously, so buildViews in showState reads the new title and not
            // the old one.
            editor.commit();
            // Without a "playing" extra, the state falls back to !AppState.isShuffled, as in every
            // other branch.
            boolean playing = intent.getBooleanExtra("playing", !AppState.isShuffled);
            showState(context, playing);
        } else if (ACTION_PLAY_PAUSE.equals(action)) {
            // A play/pause broadcast with no title redraws with the title already stored.
            showState(context, !AppState.isShuffled);
        } else {
            // Other actions go to AppWidgetProvider, which routes system updates to onUpdate.
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context, !AppState.isShuffled));
    }

    void showState(Context context, boolean playing) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Using getClass() means each subclass updates only its own instances; with no instances
        // placed, nothing is drawn.
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, getClass()));
        if (ids != null && ids.length > 0) {
            manager.updateAppWidget(ids, buildViews(context, playing));
        }
    }

    RemoteViews buildViews(Context context, boolean playing) {
        SharedPreferences prefs = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutId());
        // Before any title has been stored, the app name is shown.
        views.setTextViewText(R.id.widgetTitle, prefs.getString("title", context.getString(R.string.app_name)));
        views.setImageViewResource(R.id.widgetPlayPause,
                playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);

        Intent toggle = new Intent(context, NotificationBroadcast.class);
        toggle.setAction(ACTION_PLAY_PAUSE);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every instance share one PendingIntent to
        // NotificationBroadcast.
        PendingIntent pToggle = PendingIntent.getBroadcast(context, 0, toggle,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        views.setOnClickPendingIntent(R.id.widgetPlayPause, pToggle);
        return views;
    }
}
