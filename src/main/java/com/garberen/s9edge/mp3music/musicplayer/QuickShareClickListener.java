/*
 * On a click, opens QuickShareActivity with a "status" extra set to false, then closes the left
 * navigation drawer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

class QuickShareClickListener implements View.OnClickListener {
    final MainActivity activity;

    QuickShareClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An exception in this block is printed and does not stop the screen from opening.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("event", "Quick Share");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        Intent intent = new Intent(activity, QuickShareActivity.class);
        Bundle bundle = new Bundle();
        // False is the only value this handler ever passes under "status".
        bundle.putBoolean("status", false);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
    }
}
