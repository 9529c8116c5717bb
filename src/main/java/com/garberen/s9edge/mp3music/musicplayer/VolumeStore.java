package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the player screen's bar levels in the "brightness" preferences.
 */
final class VolumeStore {

    private VolumeStore() {
    }

    static void saveBrightness(Context context, int level) {
        SharedPreferences.Editor editor = context.getSharedPreferences("brightness", Context.MODE_PRIVATE).edit();
        editor.putInt("brightness", level);
        editor.commit();
    }
}
