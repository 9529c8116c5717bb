/*
 * Steps ThemeActivity.currentTheme forward through three now-playing layouts and shows the
 * matching preview. The order is main, third, second, then main again; any other value, such as a
 * background drawable id, goes to second. PreviousThemeListener walks the same ring the other way.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;
import android.view.View;

class NextThemeListener implements View.OnClickListener {

    final ThemeActivity activity;


    NextThemeListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("Inside", "Next");
        // Example: main becomes third, third falls to the else branch and becomes second, and
        // second becomes main.
        if (this.activity.currentTheme == R.layout.fragment_main_now_playing) {
            this.activity.currentTheme = R.layout.fragment_third_now_playing;
        } else if (this.activity.currentTheme == R.layout.fragment_second_now_playing) {
            this.activity.currentTheme = R.layout.fragment_main_now_playing;
        } else {
            this.activity.currentTheme = R.layout.fragment_second_now_playing;
        }

        // themeIds must hold an entry for each of the three layout ids, since the looked-up value
        // is unboxed.
        this.activity.selectedThemeImage
                .setBackgroundResource(this.activity.themeIds.get(this.activity.currentTheme));
    }
}
