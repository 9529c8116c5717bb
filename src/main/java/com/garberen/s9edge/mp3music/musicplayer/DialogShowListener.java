/*
 * Colors the positive and negative buttons of an AlertDialog orange, using the owner activity's
 * resources. This is done in onShow because getButton returns the buttons only after the dialog
 * has been shown.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class DialogShowListener implements DialogInterface.OnShowListener {
    final AlbumAddDialogListener dialogOwner;
    final AlertDialog dialog;

    DialogShowListener(AlbumAddDialogListener adDialogListener, AlertDialog dialog) {
        this.dialogOwner = adDialogListener;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface arg0) {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                dialogOwner.activity.getResources().getColor(R.color.orange));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                dialogOwner.activity.getResources().getColor(R.color.orange));
    }
}
