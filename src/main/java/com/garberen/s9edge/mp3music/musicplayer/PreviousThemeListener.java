/*
 * Steps ThemeActivity.currentTheme backward through three now-playing layouts and shows the
 * matching preview. The order is main, second, third, then main again; any other value, such as a
 * background drawable id, goes to main. It is the reverse of NextThemeListener.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;
import android.view.View;

class PreviousThemeListener implements View.OnClickListener {

    final ThemeActivity activity;


    PreviousThemeListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.d("Inside", "Previous");
        // Example: main becomes second, second becomes third, and third falls to the else branch
        // and becomes main.
        if (this.activity.currentTheme == R.layout.fragment_main_now_playing) {
            this.activity.currentTheme = R.layout.fragment_second_now_playing;
        } else if (this.activity.currentTheme == R.layout.fragment_second_now_playing) {
            this.activity.currentTheme = R.layout.fragment_third_now_playing;
        } else {
            this.activity.currentTheme = R.layout.fragment_main_now_playing;
        }

        // themeIds must map each layout id to a preview drawable, or unboxing a null throws.
        this.activity.selectedThemeImage
                .setBackgroundDrawable(this.activity.getResources()
                        .getDrawable(this.activity.themeIds.get(this.activity.currentTheme)));
    }
}
