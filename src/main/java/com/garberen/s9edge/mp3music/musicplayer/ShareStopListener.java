/*
 * Stops an active share from the UI. It hides the key layout, restores the send label, writes
 * status false to cloud_share_status and stops the timer service.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class ShareStopListener implements View.OnClickListener {
    ShareStopListener(QuickShareActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.keyLayout.setVisibility(View.GONE);
        activity.sendTheSongButton.setText(R.string.send_the_song);

        SharedPreferences preferences = activity.getSharedPreferences("cloud_share_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Only the status flag is reset here; the saved key entry is kept.
        editor.putBoolean("status", false);
        editor.commit();
        activity.stopService(new Intent(activity, SenderTimerService.class));
    }

    private final QuickShareActivity activity;
}
