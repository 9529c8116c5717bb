/*
 * Colors both buttons of the add-songs confirmation dialog orange when it appears, taking the
 * color from the resources of the parent listener's activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class AddSongsDialogShowListener implements DialogInterface.OnShowListener {

    final ArtistAddSongsClickListener parentListener;
    final AlertDialog dialog;

    AddSongsDialogShowListener(ArtistAddSongsClickListener parentListener, AlertDialog dialog) {
        this.parentListener = parentListener;
        this.dialog = dialog;
    }

    /**
     * AlertDialog buttons exist only once the dialog is shown, so the coloring waits for this
     * callback; it uses the stored dialog rather than the passed one.
     */
    @Override
    public void onShow(DialogInterface dialog1) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(parentListener.artistActivity.getResources().getColor(R.color.orange));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(parentListener.artistActivity.getResources().getColor(R.color.orange));
    }

}
