/*
 * Starts the combo purchase through the activity's billing helper. If the preferences given to the
 * constructor already hold unlock_all, it only shows a toast.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class PurchaseComboListener implements View.OnClickListener {
	PurchaseComboListener(PurchaseActivity a, SharedPreferences pref) {
		activity = a;
		preferences = pref;
	}

	@Override
	public void onClick(View v) {
		try {
			if (preferences.getBoolean("unlock_all", false)) {
				Toast.makeText(activity, R.string.you_have_ads_and_theme, Toast.LENGTH_LONG).show();
			} else {
				// Passes 10001 and an empty payload to launchPurchaseFlow, the same values the
				// other purchase listeners use.
				String payload = "";
				activity.billingHelper.launchPurchaseFlow(activity, "com.fourhorsemen.buy_all", 10001, activity.purchaseFinishedListener, payload);
			}
		} catch (IllegalStateException e) {
			Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
		}

	}

	private final PurchaseActivity activity;
	private final SharedPreferences preferences;
}
