/*
 * A base class that lazily loads the default SharedPreferences once into a static field, for
 * subclasses to read.
 */
package com.garberen.s9edge.mp3music.musicplayer.edge;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class PrefsBase {
    protected static SharedPreferences prefs;

    public static void initPrefs(Context context) {
        // The instance is created from whichever context arrives first and is reused after that.
        if (prefs == null) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
        }
    }

    protected static int getPrefInt(Context context, String key, int defValue) {
        initPrefs(context);
        return prefs.getInt(key, defValue);
    }
}
