/*
 * On a click, shows an EdgeSettingsDialog over the main activity and then closes the left
 * navigation drawer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.garberen.s9edge.mp3music.musicplayer.dialogs.EdgeSettingsDialog;

class ThemesClickListener implements View.OnClickListener {
    final MainActivity activity;

    ThemesClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Exceptions from this block are printed rather than thrown, so the dialog still opens.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", "Themes");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        new EdgeSettingsDialog(this.activity).show();
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
