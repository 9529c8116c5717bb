/*
 * On a click, starts SongCutterActivity and closes the left navigation drawer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

class SongCutterClickListener implements View.OnClickListener {
    final MainActivity activity;

    SongCutterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An exception from this block is printed and swallowed, and the activity below still
        // starts.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", "Song Cutter");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.startActivity(new Intent(activity, SongCutterActivity.class));
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
