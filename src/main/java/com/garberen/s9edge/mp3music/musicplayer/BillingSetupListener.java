/*
 * Reacts to the end of billing setup. When setup succeeded and the activity still has a billing
 * helper, it asks that helper for the inventory, and an InventoryQueryListener carries the answer
 * back to the activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.IabResultListener;

class BillingSetupListener implements IabResultListener {

    final MainActivity activity;

    BillingSetupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingResult result) {
        // A failed setup or a missing helper ends the callback quietly, and no inventory query
        // starts.
        if (!result.isSuccess() || activity.billingHelper == null) {
            return;
        }

        Log.d("Tag", "Setup successful. Querying inventory.");
        // An exception from the query is printed and swallowed rather than passed on to the
        // caller.
        try {
            activity.billingHelper.queryInventory(new InventoryQueryListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
