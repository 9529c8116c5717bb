/*
 * Handles the "got it" tap on the info dialog shown below API 23 by setting "info" to true in the
 * private "INFO" preferences. ResultClickListener reads that flag and stops showing the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class FallbackInfoDialogOkListener implements DialogInterface.OnClickListener {
    final ResultClickListener parent;

    FallbackInfoDialogOkListener(ResultClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prf = parent.context.getSharedPreferences("INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putBoolean("info", true);
        // commit writes synchronously, so the flag is stored before the next click reads it; its
        // boolean result is ignored.
        editor.commit();
    }
}
