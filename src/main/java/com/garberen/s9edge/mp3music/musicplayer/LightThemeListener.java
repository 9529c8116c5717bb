package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;

/**
 * Selects the light theme and previews it.
 */
class LightThemeListener implements View.OnClickListener {

    final ThemeActivity activity;


    LightThemeListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the light check mark shows.
        this.activity.defaultDone.setVisibility(View.GONE);
        this.activity.lightDone.setVisibility(View.VISIBLE);
        this.activity.sunriseDone.setVisibility(View.GONE);
        this.activity.supermanDone.setVisibility(View.GONE);
        this.activity.batmanDone.setVisibility(View.GONE);
        this.activity.skyDone.setVisibility(View.GONE);
        this.activity.pinkishDone.setVisibility(View.GONE);
        this.activity.currentTheme = R.drawable.main_theme_light;

        // setBackground needs API 16; older devices keep the previous preview.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.activity.selectedThemeImage
                    .setBackground(this.activity.getResources()
                            .getDrawable(R.drawable.main_theme_light));
        }

        try {
            // Animates only if the background is an AnimationDrawable, else the cast failure is
            // logged. Fades are 500 ms in and 4000 ms out.
            this.activity.anim = (AnimationDrawable) this.activity.selectedThemeImage
                    .getBackground();
            this.activity.anim.setEnterFadeDuration(500);
            this.activity.anim.setExitFadeDuration(4000);
            this.activity.anim.start();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }
}
