/*
 * A click listener that dismisses the HelpDialog it was built with, which wires it to the close
 * button.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.view.View;

class HelpDialogCloseListener implements View.OnClickListener {
    final HelpDialog dialog;

    HelpDialogCloseListener(HelpDialog helpDialog) {
        this.dialog = helpDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
