/*
 * Turns screen-state broadcasts into play/pause broadcasts for the online player. Screen off sends
 * YoutubeUtils.playPauseAction with status "pause", ACTION_USER_PRESENT (the user unlocked) sends
 * it with status "play", and screen on does nothing. Each is sent only while YouTubeService is
 * running, and that service registers this receiver at runtime in its onCreate.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.Recievers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.Online.Helpers.YoutubeUtils;
import com.garberen.s9edge.mp3music.musicplayer.Online.Services.YouTubeService;

public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Null intents or actions are ignored so the equals calls below cannot fail.
        if(intent == null || intent.getAction() == null)
            return;

        if(intent.getAction().equals(Intent.ACTION_SCREEN_ON)){
        } else if(intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            Log.d("OFF", "OFF");
            if (YoutubeUtils.isServiceRunning(YouTubeService.class,context)) {
                Intent playPauseIntent = new Intent();
                playPauseIntent.putExtra("status", "pause");
                playPauseIntent.setAction(YoutubeUtils.playPauseAction);
                context.sendBroadcast(playPauseIntent);
            }
        }
        else if( intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            if (YoutubeUtils.isServiceRunning(YouTubeService.class,context)) {
                Intent playPauseIntent = new Intent();
                playPauseIntent.putExtra("status", "play");
                playPauseIntent.setAction(YoutubeUtils.playPauseAction);
                context.sendBroadcast(playPauseIntent);
            }
        }
    }
}
