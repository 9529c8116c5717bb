/*
 * Drawer menu handler that opens PurchaseActivity and then closes the navigation drawer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.view.View;

class PurchaseMenuClickListener implements View.OnClickListener {
    final MainActivity activity;

    PurchaseMenuClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PurchaseActivity.class));
        // 3 is Gravity.LEFT, so the left drawer is the one closed.
        this.activity.drawerLayout.closeDrawer(3);
    }
}
