/*
 * Click handler for "later" in the locked theme dialog; it does nothing, so the press only closes
 * the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class ThemeLaterClickListener implements DialogInterface.OnClickListener {

    final ThemeApplyListener owner;

    ThemeLaterClickListener(ThemeApplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
