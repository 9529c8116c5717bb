/*
 * Opens PurchaseActivity when "unlock" is pressed in the locked theme dialog, using the owner's
 * ThemeActivity as the context.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.DialogInterface;
import android.content.Intent;

class ThemeUnlockClickListener implements DialogInterface.OnClickListener {

    final ThemeApplyListener owner;

    ThemeUnlockClickListener(ThemeApplyListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.startActivity(new Intent(this.owner.activity, PurchaseActivity.class));
    }
}
