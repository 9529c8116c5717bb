package com.garberen.s9edge.mp3music.musicplayer.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.garberen.s9edge.mp3music.musicplayer.R;

/**
 * The larger widget: title, "album -- artist" line and play/pause button. PlaybackControlHandler
 * sends it APPWIDGET_UPDATE with "title", "playing" and "album_artist" after each play, pause or
 * stop.
 */
public class MusicWidgetProvider extends StandardWidget {

    @Override
    int getLayoutId() {
        return R.layout.widget_music;
    }

    @Override
    RemoteViews buildViews(Context context, boolean playing) {
        RemoteViews views = super.buildViews(context, playing);
        SharedPreferences prefs = context.getSharedPreferences("widget", Context.MODE_PRIVATE);
        views.setTextViewText(R.id.widgetAlbumArtist, prefs.getString("album_artist", ""));
        return views;
    }
}
