/*
 * Recolours an alert dialog's buttons orange once the dialog is shown, since getButton only finds
 * the buttons after the dialog is created.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class OrangeButtonShowListener implements DialogInterface.OnShowListener {
    final VideoAct activity;
    final AlertDialog dialog;

    OrangeButtonShowListener( VideoAct activity,  AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE; the neutral button
        // keeps its colour.
        this.dialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.orange));
        this.dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.orange));
    }
}
