/*
 * Restores purchase state once the inventory has loaded. For each product it checks the inventory
 * and, when the product is owned, writes a flag into the isadfree preferences; otherwise it falls
 * back to the flag already stored there. Either way the matching AppState field is set. This code
 * only ever sets flags to true and never clears them.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.SharedPreferences;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.Inventory;
import com.garberen.s9edge.mp3music.musicplayer.util.OnInventoryListener;

class InventoryListener implements OnInventoryListener {
	InventoryListener(PurchaseActivity a) {
		activity = a;
	}

	@Override
	public void onInventoryLoaded(BillingResult result, Inventory inv) {
		// A NullPointerException, for example from a null inventory, stops the remaining checks.
		// Any AppState fields not yet reached keep their previous values.
		try {
			SharedPreferences pref = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE);
			if (inv.hasPurchase("com.fourhorsemen.ad_free")) {

				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("ad_free", true);
				editor.commit();

				AppState.isRepeat = true;
			} else {
				if (pref.getBoolean("ad_free", false)) {
					AppState.isRepeat = true;
				}
			}
			if (inv.hasPurchase("unlock_theme")) {

				AppState.isPlaying = true;
				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("unlock_th", true);
				editor.commit();

			} else {
				if (pref.getBoolean("unlock_th", false)) {
					AppState.isPlaying = true;
				}
			}
			if (inv.hasPurchase("com.fourhorsemen.now_themes")) {

				AppState.nowThemesUnlocked = true;
				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("unlock_now_th", true);
				editor.commit();
			} else {
				if (pref.getBoolean("unlock_now_th", false)) {
					AppState.nowThemesUnlocked = true;
				}
			}

			// The combo purchase stores unlock_all, unlock_th and ads_free_icon, but not ad_free
			// or unlock_now_th. It sets isRepeat and isPlaying but not nowThemesUnlocked.
			if (inv.hasPurchase("com.fourhorsemen.buy_all")) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("unlock_all", true);
				editor.putBoolean("unlock_th", true);
				editor.putBoolean("ads_free_icon", true);
				AppState.isRepeat = true;
				AppState.isPlaying = true;
				editor.commit();
			} else {
				if (pref.getBoolean("unlock_all", false)) {
					AppState.isRepeat = true;
					AppState.isPlaying = true;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private final PurchaseActivity activity;
}
