/*
 * Handles the Cancel button of the remove-from-queue dialog; its click does nothing and the
 * framework dismisses the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer.adapter;

import android.content.DialogInterface;

class CancelRemoveClickListener implements DialogInterface.OnClickListener {
    final ItemLongClickListener parent;

    CancelRemoveClickListener(ItemLongClickListener itemLongClickListener) {
        this.parent = itemLongClickListener;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
