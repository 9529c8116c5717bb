/*
 * Click handler for the "later" button of the locked now-playing dialog; it does nothing, so the
 * press only closes the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;

class FragmentLaterClickListener implements DialogInterface.OnClickListener {

    final FragmentThemeApplyListener owner;

    FragmentLaterClickListener(FragmentThemeApplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
