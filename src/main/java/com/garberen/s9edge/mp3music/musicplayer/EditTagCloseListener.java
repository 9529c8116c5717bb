/*
 * Click handler that closes the tag editor by finishing the EditTagActivity it holds.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class EditTagCloseListener implements View.OnClickListener {
    final EditTagActivity activity;
    EditTagCloseListener(EditTagActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
