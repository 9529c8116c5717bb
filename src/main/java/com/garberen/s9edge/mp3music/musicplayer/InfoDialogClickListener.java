/*
 * On a click, shows a ShareDialog on the main activity; unlike the drawer items, it leaves the
 * drawer as it is.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class InfoDialogClickListener implements View.OnClickListener {
    final MainActivity activity;

    InfoDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ShareDialog(this.activity).show();
    }
}
