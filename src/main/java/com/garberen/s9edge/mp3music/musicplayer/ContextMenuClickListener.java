/*
 * On a click, shows a ContextMenuDialog built on the main activity and then closes the left
 * navigation drawer, so the dialog appears over the main screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.Gravity;
import android.view.View;

class ContextMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    ContextMenuClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ContextMenuDialog(this.activity).show();
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
