/*
 * Receives countdown broadcasts for QuickShareActivity, hands each intent to its updateCountdown,
 * and resets the share UI once the remaining count gets low.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class CountdownReceiver extends BroadcastReceiver {
    CountdownReceiver(QuickShareActivity a) {
        super();
        activity = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.updateCountdown(intent);
        long countdown = intent.getLongExtra("countdown", 0);

        // At or below 1000 the key layout is hidden and the button goes back to its send label. A
        // missing "countdown" extra reads as 0, so it triggers the same reset.
        if(countdown <= 1000) {
            activity.keyLayout.setVisibility(View.GONE);
            activity.sendTheSongButton.setText(R.string.send_the_song);
        }
    }

    private final QuickShareActivity activity;
}
