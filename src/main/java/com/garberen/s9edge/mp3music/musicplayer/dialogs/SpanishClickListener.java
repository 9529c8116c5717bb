/*
 * Stores "es" as the language in the default shared preferences when Spanish is chosen. It tells
 * the user the change applies after reopening the app, then closes the language dialog and
 * refreshes its check marks.
 */
package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class SpanishClickListener implements View.OnClickListener{
    final HelpMenuDialog dialog;

    SpanishClickListener(HelpMenuDialog helpMenuDialog) {
        this.dialog = helpMenuDialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(dialog.activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("language", "es");
        // commit() writes synchronously, so updateLanguageChecks below reads the new value.
        editor.commit();
        Toast.makeText(dialog.activity, "Re-open the application to change the language", Toast.LENGTH_LONG).show();
        dialog.dismiss();
        dialog.updateLanguageChecks();
    }
}
