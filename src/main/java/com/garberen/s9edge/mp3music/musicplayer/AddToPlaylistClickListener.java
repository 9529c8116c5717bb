/*
 * Shows a yes/no alert when its view is clicked. The yes button hands control to
 * AddToPlaylistConfirmListener, which appends the selected songs to the play queue, and the no
 * button gets a DialogDismissListener. Each dialog listener is given this object so it can reach
 * the activity through it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 *
 * Listener that asks for confirmation before adding the selected songs to the playing queue.
 *
 * */
class AddToPlaylistClickListener implements View.OnClickListener
    {
        final NannaHaduLast activity;
        AddToPlaylistClickListener(NannaHaduLast activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v)
        {
            AlertDialog addToDialog = new AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.alert))
                    .setMessage(activity.getString(R.string.do_you_want_to_add_to_playQalb))
                    .setNegativeButton(activity.getString(R.string.no), new DialogDismissListener(AddToPlaylistClickListener.this))
                    .setPositiveButton(activity.getString(R.string.yes), new AddToPlaylistConfirmListener(AddToPlaylistClickListener.this))
                    .create();
            // The show listener is attached before show() so it is already in place when the
            // dialog first appears.
            addToDialog.setOnShowListener(new DialogColorListener2(AddToPlaylistClickListener.this, addToDialog));
            addToDialog.show();
        }
    }
