/*
 * Click handler that closes the MpAct screen it was built with by finishing it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MpAct activity;

    CloseClickListener(MpAct mpAct) {
        this.activity = mpAct;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.finish();
    }
}
