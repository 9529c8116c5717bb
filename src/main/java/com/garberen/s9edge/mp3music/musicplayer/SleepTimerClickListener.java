/*
 * On click, calls readSettings, applyChanges and showTimerDialog on the ContextMenuDialog, in that
 * order.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class SleepTimerClickListener implements View.OnClickListener {

    final ContextMenuDialog dialog;


    SleepTimerClickListener(ContextMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.readSettings();
        this.dialog.applyChanges();
        this.dialog.showTimerDialog();
    }
}
