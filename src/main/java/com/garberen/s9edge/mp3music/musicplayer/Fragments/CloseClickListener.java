/*
 * Click handler that finishes the given PostAct, closing that screen when the view is tapped.
 */
package com.garberen.s9edge.mp3music.musicplayer.Fragments;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PostAct activity;

    CloseClickListener(PostAct postAct) {
        activity = postAct;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
