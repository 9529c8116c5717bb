/*
 * Colors the positive button of an AlertDialog orange when the dialog appears, with the same steps
 * as ButtonColorOnShowListener. ResultClickListener attaches it to the info dialog on devices
 * below API 23.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.garberen.s9edge.mp3music.musicplayer.R;

class FallbackButtonColorOnShowListener implements DialogInterface.OnShowListener {
    final ResultClickListener parent;
    final AlertDialog dialog;

    FallbackButtonColorOnShowListener(ResultClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The button exists only once the dialog is shown, which is why the lookup happens here.
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(parent.context.getResources().getColor(R.color.orange));
    }
}
