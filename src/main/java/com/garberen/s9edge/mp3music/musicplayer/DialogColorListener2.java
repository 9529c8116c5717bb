/*
 * Colors the positive and negative buttons of an add-to-playlist AlertDialog orange, using the
 * host listener's activity resources.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class DialogColorListener2 implements DialogInterface.OnShowListener {
    final AddToPlaylistClickListener host;
    final AlertDialog dialog;

    DialogColorListener2(AddToPlaylistClickListener listener, AlertDialog dialog) {
        this.host = listener;
        this.dialog = dialog;
    }

    /**
     * This runs in onShow because AlertDialog.getButton returns null until the dialog has been
     * shown.
     */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                host.activity.getResources().getColor(R.color.orange));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                host.activity.getResources().getColor(R.color.orange));
    }
}
