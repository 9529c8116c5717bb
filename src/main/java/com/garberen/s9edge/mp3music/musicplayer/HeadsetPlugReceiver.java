/*
 * Reacts to headset plug broadcasts for the service. Plugging in shows a gesture hint and arms the
 * ended flag. A later unplug pauses playback only if that flag is armed and AppState.isShuffled is
 * false, which PlaybackControlHandler leaves false after play.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

class HeadsetPlugReceiver extends BroadcastReceiver {
    final SongService service;

    HeadsetPlugReceiver(SongService service) {
        this.service = service;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
            // A missing "state" extra yields -1, which falls to the default branch and does
            // nothing.
            switch (intent.getIntExtra("state", -1)) {
                case 0:
                    Log.d("This", "Headset is unplugged");
                    if (this.service.ended && !AppState.isShuffled) {
                        PlaybackControls.pause(this.service);
                        this.service.ended = false;
                        return;
                    }
                    return;
                case 1:
                    Log.d("This", "Headset is plugged");
                    // Setting finished here stops the hint toast from showing again on later
                    // plugs.
                    if (!this.service.finished) {
                        this.service.finished = true;
                        Toast.makeText(this.service, "Double press the headphone control button : next song\nSingle press : play/pause\nLong press : previous song", Toast.LENGTH_LONG).show();
                    }
                    this.service.ended = true;
                    return;
                default:
                    return;
            }
        }
    }
}
