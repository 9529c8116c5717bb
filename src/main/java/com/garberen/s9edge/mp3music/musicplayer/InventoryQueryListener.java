/*
 * Carries an inventory query result from billing setup back to the main activity. It reaches the
 * activity through the BillingSetupListener that created it and hands over the result and the
 * inventory unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.Inventory;
import com.garberen.s9edge.mp3music.musicplayer.util.OnInventoryListener;

class InventoryQueryListener implements OnInventoryListener {

    final BillingSetupListener parent;

    InventoryQueryListener(BillingSetupListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {
        parent.activity.onEventCallback(result, inventory);
    }
}
