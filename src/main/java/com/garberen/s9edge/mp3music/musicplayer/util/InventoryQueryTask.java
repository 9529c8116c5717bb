package com.garberen.s9edge.mp3music.musicplayer.util;

import android.os.AsyncTask;

/**
 * Reads the owned items off the main thread, then ends the helper's async operation and hands the
 * inventory to the listener on the main thread.
 */
class InventoryQueryTask extends AsyncTask<Void, Void, BillingResult> {

    private final BillingHelper helper;
    private final OnInventoryListener listener;
    private final Inventory inventory = new Inventory();

    InventoryQueryTask(BillingHelper helper, OnInventoryListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    protected BillingResult doInBackground(Void... params) {
        return helper.loadPurchases(inventory);
    }

    @Override
    protected void onPostExecute(BillingResult result) {
        helper.finishPendingOperation();
        listener.onInventoryLoaded(result, result.isSuccess() ? inventory : null);
    }
}
