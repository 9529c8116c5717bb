/*
 * On a click, starts EqualizerActivity from the main activity and closes the left navigation
 * drawer behind it.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

class EqualizerClickListener implements View.OnClickListener {
    final MainActivity activity;

    EqualizerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, EqualizerActivity.class));
        // The drawer closes after the screen starts, so it is shut when the user comes back.
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
