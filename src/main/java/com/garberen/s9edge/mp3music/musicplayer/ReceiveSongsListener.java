package com.garberen.s9edge.mp3music.musicplayer;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Receives the songs of the key typed in: shows a waiting dialog, which ReceiveTransferListener
 * closes when the first bytes arrive, and starts the receive.
 */
class ReceiveSongsListener implements View.OnClickListener {
    final QuickShareActivity activity;

    ReceiveSongsListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.sendingDialog = new ProgressDialog(activity, R.style.ProgressBarTheme);
        activity.sendingDialog.setMessage(activity.getString(R.string.connecting_please_wait));
        activity.sendingDialog.setCancelable(true);
        activity.sendingDialog.show();
        activity.receiveSong();
    }
}
