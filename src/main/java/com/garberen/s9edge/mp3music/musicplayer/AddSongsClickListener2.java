/*
 * Handles a click from a GenreActivity view by building and showing a yes/no alert. The No button
 * goes to CancelClickListener and the Yes button to ConfirmAddClickListener.
 * ColorizeButtonsListener recolors both buttons once the dialog appears.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.support.v7.app.AlertDialog;
import android.view.View;

class AddSongsClickListener2 implements View.OnClickListener {
    final GenreActivity activity;

     AddSongsClickListener2( GenreActivity genreActivity) {
        this.activity = genreActivity;
    }

    public void onClick(View v) {

        AlertDialog dialogBuilder = new AlertDialog.Builder(this.activity).setTitle(this.activity.getString(R.string.alert)).setMessage(this.activity.getString(R.string.do_you_want_to_add_to_playQalb)).setNegativeButton(this.activity.getString(R.string.no), new CancelClickListener(this)).setPositiveButton(this.activity.getString(R.string.yes), new ConfirmAddClickListener(this)).create();
        // The show listener has to be set before show(), because AlertDialog.getButton returns the
        // buttons only once the dialog has been shown.
        dialogBuilder.setOnShowListener(new ColorizeButtonsListener(this, dialogBuilder));

        dialogBuilder.show();
    }
}
