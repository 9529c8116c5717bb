/*
 * On click, builds and shows a yes/no AlertDialog over the PlaylistActivity. The positive button
 * goes to AddConfirmListener, which appends the selected songs to the play queue, and the negative
 * button goes to CancelListener, which does nothing. Both listeners, and the show listener,
 * receive this object so they can reach the activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

class PlaylistAddClickListener implements View.OnClickListener {
    final PlaylistActivity activity;

    PlaylistAddClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert))
                .setMessage(activity.getString(R.string.do_you_want_to_add_to_playQalb))
                .setNegativeButton(activity.getString(R.string.no), new CancelListener(this))
                .setPositiveButton(activity.getString(R.string.yes), new AddConfirmListener(this)).create();
        // The show listener is attached before show(), so the button recoloring runs once the
        // buttons exist.
        alertDialog.setOnShowListener( new DialogShowListener2(this, alertDialog));
        alertDialog.show();
    }
}
