package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Hears from FFmpegExecService when the audio of the picked video is written. On success the new
 * file becomes MpAct's path and VideoToAudioClickListener moves it into the library; on failure a
 * toast tells so.
 */
class AudioExtractedReceiver extends BroadcastReceiver {

    final MpAct activity;

    AudioExtractedReceiver(MpAct mpAct) {
        this.activity = mpAct;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("success", false)) {
            this.activity.path = intent.getStringExtra("output");
            new VideoToAudioClickListener(this.activity).onClick(null);
        } else {
            Toast.makeText(this.activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
        }
    }
}
