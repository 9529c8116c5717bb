/*
 * Click handler for RatingDialog's dis button. It finishes the MainActivity held by the dialog and
 * does not dismiss the dialog itself.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class DisagreeClickListener implements View.OnClickListener {
    final RatingDialog dialog;

    DisagreeClickListener(RatingDialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.activity.finish();
    }
}
