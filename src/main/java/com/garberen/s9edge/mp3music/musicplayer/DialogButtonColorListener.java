/*
 * Once the given alert dialog is shown, tints its negative and positive buttons with the app's
 * primary color.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class DialogButtonColorListener implements DialogInterface.OnShowListener {

    final MainActivity activity;

    final AlertDialog dialog;

    DialogButtonColorListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The buttons exist only after the dialog is shown, which is why the tint runs in onShow;
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE.
        dialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
    }
}
