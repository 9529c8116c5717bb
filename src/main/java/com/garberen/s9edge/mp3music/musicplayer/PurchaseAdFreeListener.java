/*
 * Starts the ad-free purchase through the activity's billing helper. If the preferences given to
 * the constructor already hold ad_free, it only shows a toast.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class PurchaseAdFreeListener implements View.OnClickListener {
	PurchaseAdFreeListener(PurchaseActivity a, SharedPreferences pref) {
		activity = a;
		preferences = pref;
	}

	@Override
	public void onClick(View v) {
		try {
			if (preferences.getBoolean("ad_free", false)) {
				Toast.makeText(activity, R.string.you_have_removed_ads, Toast.LENGTH_LONG).show();
			} else {
				// Passes 10001 and an empty payload to launchPurchaseFlow, the same values the
				// other purchase listeners use.
				String payload = "";
				activity.billingHelper.launchPurchaseFlow(activity, "com.fourhorsemen.ad_free", 10001, activity.purchaseFinishedListener, payload);
			}
		} catch (IllegalStateException e) {
			Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
		}
	}

	private final PurchaseActivity activity;
	private final SharedPreferences preferences;
}
