/*
 * Handles the end of billing setup. On success it finishes any pending operation on the activity's
 * billing helper and then queries the inventory with the listener passed in at construction.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.IabResultListener;
import com.garberen.s9edge.mp3music.musicplayer.util.OnInventoryListener;

class BillingSetupSuccessListener implements IabResultListener {

    final MainActivity activity;

    /**
     * Receives the inventory result; this class only hands it to the helper and never reads it.
     */
    final OnInventoryListener inventoryListener;

    BillingSetupSuccessListener(MainActivity activity, OnInventoryListener inventoryListener) {
        this.activity = activity;
        this.inventoryListener = inventoryListener;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        if (!result.isSuccess()) {

        }

        // A failed setup skips both steps, so no inventory query is made.
        if (result.isSuccess()) {
            if (activity.billingHelper != null) {
                activity.billingHelper.finishPendingOperation();
            }

            activity.billingHelper.queryInventory(inventoryListener);
        }
    }
}
