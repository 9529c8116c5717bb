package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

/**
 *
 * Listener used to decide what to be done when back button is being pressed.
 *
 * */
class BackClickListener implements View.OnClickListener
{
    final NannaHaduLast activity;
    BackClickListener(NannaHaduLast activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // Ends the activity directly; nothing is saved or confirmed first.
        activity.finish();
    }
}
