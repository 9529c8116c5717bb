package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.View;

/**
 * While a key is live the button reads "Share" and hands the key to another app; otherwise it
 * opens the list of songs to send.
 */
class SendTheSongListener implements View.OnClickListener {
    final QuickShareActivity activity;

    SendTheSongListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.keyLayout.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.quick_share_key_text, activity.lastKey));
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        } else {
            activity.showSection(1);
        }
    }
}
