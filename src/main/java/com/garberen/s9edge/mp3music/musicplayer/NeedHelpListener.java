/*
 * Click handler that builds and shows a new HelpDialog on every tap.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.HelpDialog;

/**
 * Opens the need-help dialog that explains quick share.
 */
class NeedHelpListener implements View.OnClickListener {
    /**
     * The screen the dialog is shown over, used as its context.
     */
    final QuickShareActivity activity;

    NeedHelpListener(QuickShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new HelpDialog(activity).show();
    }
}
