/*
 * Reacts to a star rating from RatingDialog. Either way it saves a "status" flag in the "stta"
 * preferences, dismisses the dialog and shows a thank-you toast. Ratings above 4 also open the
 * app's Play Store page.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final RatingDialog dialog;

    RatingChangeListener(RatingDialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // Ratings of 4 or less, 4.0 included, take this branch. For example, 4.0 gives only the
        // short toast, while 4.5 or 5.0 fall through to the store link.
        if (f <= 4.0d) {
            SharedPreferences.Editor edit = this.dialog.activity.getSharedPreferences("stta", Context.MODE_PRIVATE).edit();
            edit.putBoolean("status", true);
            // commit() writes the flag synchronously before the dialog is dismissed.
            edit.commit();
            this.dialog.dismiss();
            Toast.makeText(this.dialog.activity, R.string.thank_you_for_the_rating, Toast.LENGTH_SHORT).show();
            return;
        }
        SharedPreferences.Editor edit2 = this.dialog.activity.getSharedPreferences("stta", Context.MODE_PRIVATE).edit();
        edit2.putBoolean("status", true);
        edit2.commit();
        this.dialog.dismiss();
        Toast.makeText(this.dialog.activity, "We are glad that you liked our application. Please do rate it in PlayStore", Toast.LENGTH_LONG).show();
        // A VIEW intent on the https store URL lets the system pick the handler, usually the Play
        // Store app or a browser.
        this.dialog.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.garberen.s9edge.mp3music.musicplayer")));
    }
}
