package com.garberen.s9edge.mp3music.musicplayer.dialogs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

class RussianLanguageListener implements View.OnClickListener {
    final HelpMenuDialog dialog;

    RussianLanguageListener(HelpMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stores "ru" under "language" in default preferences; commit() writes synchronously, so
        // the value is saved before the checks are refreshed.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.dialog.activity).edit();
        editor.putString("language", "ru");
        editor.commit();
        Toast.makeText(this.dialog.activity, "Re-open the application to change the language", Toast.LENGTH_LONG).show();
        this.dialog.dismiss();
        this.dialog.updateLanguageChecks();
    }
}
