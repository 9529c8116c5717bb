/*
 * Tints both the negative and the positive button of the given AlertDialog sky blue once the
 * dialog is shown.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class DialogColorListener implements DialogInterface.OnShowListener {
    final EditTagActivity activity;
    final AlertDialog dialog;
    DialogColorListener(EditTagActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog returns its buttons from getButton only after the dialog is shown, so the
        // tinting has to happen in this callback.
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        negative.setTextColor(activity.getResources().getColor(R.color.skyBlue));
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positive.setTextColor(activity.getResources().getColor(R.color.skyBlue));
    }
}
