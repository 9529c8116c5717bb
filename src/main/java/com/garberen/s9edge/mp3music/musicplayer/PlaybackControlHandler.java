/*
 * Carries out play, pause and stop commands sent as the message's String object, but only when
 * SongService.mediaPlayer exists. Each command records playback state in the "service" and "noti"
 * preferences and sets AppState.isShuffled, which works as the paused flag: false after play, true
 * after pause or stop. After any command, recognised or not, it pushes the current song and
 * playing state to the widget, clears enabled if started is set, and refreshes the main screen
 * buttons and edge panels.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RemoteControlClient;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.edge.EdgeServiceImpl;
import com.garberen.s9edge.mp3music.musicplayer.widgets.MusicWidgetProvider;

class PlaybackControlHandler implements Handler.Callback {
    final SongService service;

    PlaybackControlHandler(SongService service) {
        this.service = service;
    }

    /**
     * message.obj must be a non-null String, and the comparisons ignore case. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    public boolean handleMessage(Message message) {
        String str = (String) message.obj;
        if (SongService.mediaPlayer != null) {
            SharedPreferences.Editor edit = this.service.getSharedPreferences("service", Context.MODE_PRIVATE).edit();
            if (str.equalsIgnoreCase(this.service.getResources().getString(R.string.play))) {
                AppState.isShuffled = false;
                edit.putBoolean("status", true);
                edit.putBoolean("end", false);
                edit.commit();
                if (SongService.remoteControlEnabled) {
                    this.service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
                }
                // The player is started before it seeks to the position saved at the last pause or
                // stop, or to 0 if nothing was saved.
                SongService.mediaPlayer.start();
                SongService.mediaPlayer.seekTo(this.service.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("seek", 0));
                this.service.updateNotification();
            } else if (str.equalsIgnoreCase(this.service.getResources().getString(R.string.pause))) {
                AppState.isShuffled = true;
                SharedPreferences.Editor edit2 = this.service.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                edit2.putInt("sno", AppState.songPosition);
                edit2.commit();
                edit.putBoolean("status", false);
                edit.putBoolean("end", true);
                edit.commit();
                if (SongService.remoteControlEnabled) {
                    this.service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                }
                // The position is read before pause(), so the play branch can resume from this
                // point.
                edit2 = this.service.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                edit2.putInt("seek", SongService.mediaPlayer.getCurrentPosition());
                edit2.commit();
                SongService.mediaPlayer.pause();
                this.service.updateNotification();
            } else if (str.equalsIgnoreCase("stop")) {
                // Stop removes the foreground notification but only pauses the player. It stores
                // the position the same way pause does, so play can resume, and it resets
                // SongService.counter to 1.
                this.service.stopForeground(true);
                AppState.isShuffled = true;
                SharedPreferences.Editor edit3 = this.service.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                edit3.putInt("sno", AppState.songPosition);
                edit3.commit();
                edit.putBoolean("status", false);
                edit.putBoolean("end", true);
                edit.commit();
                if (SongService.remoteControlEnabled) {
                    this.service.remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                }
                SongService.counter = 1;
                edit3 = this.service.getSharedPreferences("noti", Context.MODE_PRIVATE).edit();
                edit3.putInt("seek", SongService.mediaPlayer.getCurrentPosition());
                edit3.commit();
                SongService.mediaPlayer.pause();
            }
            Log.d("TAG", "`TAG Pressed: " + SongService.counter);
            // Any exception while building the widget update, such as a null currentSong, is
            // swallowed so the steps below still run.
            try {
                Intent intent = new Intent(this.service, MusicWidgetProvider.class);
                intent.setAction("android.appwidget.action.APPWIDGET_UPDATE");
                Bundle bundle = new Bundle();
                bundle.putString("title", this.service.currentSong.toString());
                // isShuffled is true when paused, so its negation reports whether audio is
                // playing.
                bundle.putBoolean("playing", !AppState.isShuffled);
                bundle.putString("album_artist", this.service.currentSong.getAlbum() + " -- " + this.service.currentSong.getArtist());
                intent.putExtras(bundle);
                this.service.sendBroadcast(intent);
            } catch (Exception e) {
            }
            if (SongService.started) {
                SongService.enabled = false;
            }
            // Failures while updating the activity buttons or the edge panels are ignored.
            try {
                MainActivity.updatePlayPauseButtons();
                this.service.getSharedPreferences("status", Context.MODE_PRIVATE);
                if (this.service.isServiceRunning(EdgeServiceImpl.class)) {
                    EdgeServiceImpl.refreshPanels();
                }
            } catch (Exception e2) {
            }
        }
        return false;
    }
}
