/*
 * Handles the "got it" tap on the info dialog shown on API 23 and above by setting "info" to true
 * in the private "INFO" preferences. Once set, ResultClickListener no longer shows the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer.Online.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class InfoDialogOkListener implements DialogInterface.OnClickListener {
    final ResultClickListener parent;

    InfoDialogOkListener(ResultClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prf = parent.context.getSharedPreferences("INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prf.edit();
        editor.putBoolean("info", true);
        // commit blocks until written, so a quick second tap already sees the flag.
        editor.commit();
    }
}
