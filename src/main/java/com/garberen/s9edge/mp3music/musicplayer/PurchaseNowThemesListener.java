/*
 * Starts the now-playing themes purchase through the activity's billing helper. If the preferences
 * given to the constructor already hold unlock_now_th, it only shows a toast.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

class PurchaseNowThemesListener implements View.OnClickListener {
	PurchaseNowThemesListener(PurchaseActivity a, SharedPreferences pref) {
		activity = a;
		preferences = pref;
	}

	@Override
	public void onClick(View v) {
		try {
			if (preferences.getBoolean("unlock_now_th", false)) {
				Toast.makeText(activity, R.string.you_have_unlocked_now_themes, Toast.LENGTH_LONG).show();
			} else {
				// Passes 10001 and an empty payload to launchPurchaseFlow, as the other purchase
				// listeners do.
				String payload = "";
				activity.billingHelper.launchPurchaseFlow(activity, "com.fourhorsemen.now_themes", 10001, activity.purchaseFinishedListener, payload);
			}
		} catch (IllegalStateException e) {
			Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
		}
	}

	private final PurchaseActivity activity;
	private final SharedPreferences preferences;
}
