/*
 * Closes the host online video activity on click by calling finish.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final OnlineVideoActivity activity;

    CloseActivityListener(OnlineVideoActivity host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
