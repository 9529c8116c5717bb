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
	public void onQueryInventoryFinished(BillingResult result, Inventory inv) {
		try {
			SharedPreferences pref = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE);
			if (inv.hasPurchase("com.fourhorsemen.ad_free")) {

				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("ad_free", true);
				editor.commit();

				PlayerState.isRepeat = true;
			} else {
				if (pref.getBoolean("ad_free", false)) {
					PlayerState.isRepeat = true;
				}
			}
			if (inv.hasPurchase("unlock_theme")) {

				PlayerState.isPlaying = true;
				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("unlock_th", true);
				editor.commit();

			} else {
				if (pref.getBoolean("unlock_th", false)) {
					PlayerState.isPlaying = true;
				}
			}
			if (inv.hasPurchase("com.fourhorsemen.now_themes")) {

				PlayerState.isPaused = true;
				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("unlock_now_th", true);
				editor.commit();
			} else {
				if (pref.getBoolean("unlock_now_th", false)) {
					PlayerState.isPaused = true;
				}
			}

			if (inv.hasPurchase("com.fourhorsemen.buy_all")) {
				SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
				editor.putBoolean("unlock_all", true);
				editor.putBoolean("unlock_th", true);
				editor.putBoolean("ads_free_icon", true);
				PlayerState.isRepeat = true;
				PlayerState.isPlaying = true;
				editor.commit();
			} else {
				if (pref.getBoolean("unlock_all", false)) {
					PlayerState.isRepeat = true;
					PlayerState.isPlaying = true;
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private final PurchaseActivity activity;
}
