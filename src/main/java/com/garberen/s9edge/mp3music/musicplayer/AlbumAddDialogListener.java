/*
 * Shows a yes/no confirmation dialog when the attached view is clicked. The "yes" button goes to
 * AddSongsClickListener and the "no" button goes to EmptyDialogClickListener. Each listener is
 * built with this object, so it can reach the activity through the activity field.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

class AlbumAddDialogListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumAddDialogListener(AlbumActivity albumActivity) {
        activity = albumActivity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.alert))
                .setMessage(activity.getString(R.string.do_you_want_to_add_to_playQalb))
                .setNegativeButton(activity.getString(R.string.no), new EmptyDialogClickListener(this))
                .setPositiveButton(activity.getString(R.string.yes), new AddSongsClickListener(this))
                .create();

        // The show listener is attached before show() so its callback fires for this showing, once
        // the dialog's buttons exist.
        alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog));
        alertDialog.show();
    }
}
