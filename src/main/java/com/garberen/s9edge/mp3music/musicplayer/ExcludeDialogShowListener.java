/*
 * Recolours both dialog buttons when the dialog appears. AlertDialog.getButton only returns the
 * buttons once the dialog has been created and shown.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

class ExcludeDialogShowListener implements DialogInterface.OnShowListener {

    final FolderExcludeActivity activity;

    final AlertDialog dialog;

    ExcludeDialogShowListener(FolderExcludeActivity excludeActivity, AlertDialog builder) {
        activity = excludeActivity;
        dialog = builder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE, and both are set to
        // the skyBlue colour.
        dialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.skyBlue));
        dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.skyBlue));
    }
}
