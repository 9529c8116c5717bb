/*
 * Colors both buttons of the add-to-queue dialog orange as the dialog appears, using the owner's
 * activity to read the color resource.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

class DialogShowListener2 implements DialogInterface.OnShowListener {

    final PlaylistAddClickListener owner;

    final AlertDialog dialog;

    DialogShowListener2(PlaylistAddClickListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // AlertDialog.getButton returns null until the dialog has been created, so these buttons
        // can only be fetched from onShow and not right after create().
        Button no = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        no.setTextColor(owner.activity.getResources().getColor(R.color.orange));
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        yes.setTextColor(owner.activity.getResources().getColor(R.color.orange));
    }
}
