/*
 * Colors the positive button of an AlertDialog orange when the dialog appears, using the context
 * of the ResultClickListener that built it. ResultClickListener attaches it to the info dialog it
 * shows on API 23 and above.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.garberen.s9edge.mp3music.musicplayer.R;

class ButtonColorOnShowListener implements DialogInterface.OnShowListener {
    final ResultClickListener parent;
    final AlertDialog dialog;

    ButtonColorOnShowListener(ResultClickListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The button is fetched in onShow because AlertDialog creates its buttons only when shown,
        // so getButton would return null earlier.
        Button btnPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        btnPositive.setTextColor(parent.context.getResources().getColor(R.color.orange));
    }
}
