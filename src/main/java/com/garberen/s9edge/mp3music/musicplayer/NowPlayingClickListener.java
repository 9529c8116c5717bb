/*
 * On a click, opens NowPlayingActivity with the current play status in its extras under the key
 * "int".
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.NowPlaying.NowPlayingActivity;

class NowPlayingClickListener implements View.OnClickListener {
    final MainActivity activity;

    NowPlayingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The status is read from the "noti" preferences, 0 when nothing was stored, and is also
        // kept in MainActivity's static playStatus field.
        MainActivity.playStatus = activity.getSharedPreferences("noti", Context.MODE_PRIVATE).getInt("status", 0);
        // An active shuffle flag replaces the stored status with 11, the value the shuffle handler
        // saves when it starts a shuffled queue.
        if (activity.getSharedPreferences("shuffle", Context.MODE_PRIVATE).getBoolean("shuffle", false)) {
            MainActivity.playStatus = 11;
        }
        Intent intent = new Intent(activity, NowPlayingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("int", MainActivity.playStatus);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
