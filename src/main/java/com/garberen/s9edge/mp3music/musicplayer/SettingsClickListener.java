/*
 * On a click, opens SettingsActivity for a result and closes the left navigation drawer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Exceptions here are printed and swallowed, so the settings screen still opens.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", "Settings");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Request code 99 identifies this launch when the result comes back to the main activity.
        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 99);
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
