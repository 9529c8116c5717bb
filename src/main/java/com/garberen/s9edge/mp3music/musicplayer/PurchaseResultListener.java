/*
 * Reacts to billing setup. On failure it only logs the result; on success it asks the helper to
 * query the inventory asynchronously, with the activity's inventory listener receiving the answer.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.util.Log;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.IabResultListener;

class PurchaseResultListener implements IabResultListener {
	PurchaseResultListener(PurchaseActivity a) {
		activity = a;
	}

	@Override
	public void onSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			Log.d("FAILED", "IN APP PURCHASE" + result);
		} else {
			Log.d("SUCCESS", "IN APP PURCHASE" + result);
			activity.billingHelper.queryInventoryAsync(activity.inventoryListener);
		}
	}

	private final PurchaseActivity activity;
}
