/*
 * Handles media button broadcasts by toasting on each key press; it ignores other actions and
 * intents without a key event, and stops further delivery of the broadcast.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Toast;

public class MediaButtonIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {

        String intentAction = intent.getAction();

        if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            return;
        }

        KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        if (event == null) {
            return;
        }

        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN) {
            Toast.makeText(context, "BUTTON PRESSED!", Toast.LENGTH_SHORT).show();
        }
        // abortBroadcast keeps an ordered broadcast from lower-priority receivers; it runs for
        // key-up events as well as key-down.
        this.abortBroadcast();
    }
}
