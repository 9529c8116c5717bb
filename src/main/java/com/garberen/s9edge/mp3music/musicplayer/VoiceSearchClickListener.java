/*
 * Launches the system speech recognizer for a voice search, but only when a network connection is
 * active. Failures are reported with toasts.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

class VoiceSearchClickListener implements View.OnClickListener {
    final NewHudukoAct activity;

    VoiceSearchClickListener(NewHudukoAct host) {
        this.activity = host;
    }

    @Override
    public void onClick(View view) {
        ConnectivityManager connectivityManager = ((ConnectivityManager)
                activity.getSystemService(Context.CONNECTIVITY_SERVICE));

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, so both checks are needed.
        if (networkInfo != null && networkInfo.isConnected()) {
            Intent intent = new Intent(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

            // Preference chosen Language
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
            // The language comes from the "language" key in the default preferences, falling back
            // to English's language code.
            String languageCode = sharedPreferences.getString("language", Locale.ENGLISH.getLanguage());
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode);

            try {
                // Request code 1 identifies this result when it comes back to the activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Oops! Your device doesn't support Speech to Text", Toast.LENGTH_SHORT).show();

            } catch (Exception ex) {
                Toast.makeText(activity, "Can't open voice recognition at the moment", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Please check your internet and try again", Toast.LENGTH_LONG).show();
        }
    }
}
