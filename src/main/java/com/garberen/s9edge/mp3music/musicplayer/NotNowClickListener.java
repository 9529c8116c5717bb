/*
 * Click handler for RatingDialog's notnow button. It finishes the MainActivity held by the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class NotNowClickListener implements View.OnClickListener {
    final RatingDialog dialog;

    NotNowClickListener(RatingDialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.dialog.activity.finish();
    }
}
