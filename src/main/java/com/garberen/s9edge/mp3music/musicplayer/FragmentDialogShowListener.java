/*
 * Colors both buttons of the locked now-playing dialog sky blue. It runs from onShow because the
 * dialog's buttons are reached through getButton only once the dialog is showing.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class FragmentDialogShowListener implements DialogInterface.OnShowListener {

    final FragmentThemeApplyListener owner;
    final AlertDialog dialog;


    FragmentDialogShowListener(FragmentThemeApplyListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // -2 is DialogInterface.BUTTON_NEGATIVE, the "later" button; -1 below is BUTTON_POSITIVE,
        // the "unlock" button.
        Button negativeButton = this.dialog.getButton(-2);
        negativeButton.setTextColor(this.owner.activity.getResources()
                .getColor(R.color.skyBlue));

        Button positiveButton = this.dialog.getButton(-1);
        positiveButton.setTextColor(this.owner.activity.getResources()
                .getColor(R.color.skyBlue));
    }
}
