/*
 * Colors both buttons of the permission dialog sky blue. This runs from the show callback, because
 * an AlertDialog builds its button views only when it is first shown.
 */
package com.garberen.s9edge.mp3music.musicplayer.activities;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.garberen.s9edge.mp3music.musicplayer.R;

class PermissionDialogShowListener implements DialogInterface.OnShowListener {
    final WelcomeActivity activity;
    final AlertDialog dialog;

    PermissionDialogShowListener(WelcomeActivity activity, AlertDialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The stored dialog is used because it is already typed as AlertDialog, and it is the same
        // dialog this listener is set on.
        this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.skyBlue));
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.skyBlue));
    }
}
