/*
 * Handles a tap on the default background choice in ThemeActivity by writing straight into the
 * activity's fields: the seven check-mark views, currentTheme, selectedThemeImage and anim. The
 * default drawable becomes the preview background and is animated with cross-fades. Nothing is
 * saved here; ThemeApplyListener later stores currentTheme and applies this one even when
 * AppState.isPlaying is false.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.View;

class DefaultThemeListener implements View.OnClickListener {

    final ThemeActivity activity;


    DefaultThemeListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only this theme's check mark shows.
        this.activity.defaultDone.setVisibility(View.VISIBLE);
        this.activity.lightDone.setVisibility(View.GONE);
        this.activity.sunriseDone.setVisibility(View.GONE);
        this.activity.supermanDone.setVisibility(View.GONE);
        this.activity.batmanDone.setVisibility(View.GONE);
        this.activity.skyDone.setVisibility(View.GONE);
        this.activity.pinkishDone.setVisibility(View.GONE);
        // A drawable id goes into currentTheme, the same field the now-playing listeners fill with
        // layout ids.
        this.activity.currentTheme = R.drawable.main_theme_default;

        // setBackground exists from API 16 only; below that the preview keeps its earlier
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.activity.selectedThemeImage
                    .setBackground(this.activity.getResources()
                            .getDrawable(R.drawable.main_theme_default));
        }

        try {
            this.activity.anim = (AnimationDrawable) this.activity.selectedThemeImage
                    .getBackground();
            // 500 ms fade in, 4000 ms fade out per frame; if the background is not an
            // AnimationDrawable, the cast fails, a stack trace is printed and nothing animates.
            this.activity.anim.setEnterFadeDuration(500);
            this.activity.anim.setExitFadeDuration(4000);
            this.activity.anim.start();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }

    }
}
