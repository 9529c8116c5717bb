/*
 * Finishes the AboutAct passed in when the view it is attached to is clicked, closing that screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    final AboutAct activity;

    AboutCloseListener(AboutAct activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
