/*
 * Handles the end of a purchase flow. On a successful result with a purchase, it matches the SKU
 * against four products, shows a thank-you toast and commits the matching flag to the isadfree
 * preferences. It then finishes the current MainActivity instance and this activity, and starts a
 * fresh MainActivity. A failed result, a null purchase, a null billing helper or an unrecognised
 * SKU leaves everything unchanged.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.OnPurchaseFinishedListener;
import com.garberen.s9edge.mp3music.musicplayer.util.Purchase;

class PurchaseFinishedHandler implements OnPurchaseFinishedListener {
	PurchaseFinishedHandler(PurchaseActivity a) {
		activity = a;
	}

	@Override
	public void onPurchaseFinished(BillingResult result, Purchase purchase) {
		Log.d("TAG", "Purchase finished: " + result + ", purchase: " + purchase);
		try {
			// All three conditions must hold. Checking purchase for null here keeps getSku from
			// being called on a null purchase.
			if (activity.billingHelper != null && result.isSuccess() && purchase != null) {
				if (purchase.getSku().equals("com.fourhorsemen.ad_free")) {

					Toast.makeText(activity, R.string.thank_you_for_ad_free, Toast.LENGTH_LONG).show();
					// commit writes synchronously, so the flag is stored before MainActivity is
					// restarted below.
					SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
					editor.putBoolean("ad_free", true);
					editor.commit();

					try {
						Bundle params = new Bundle();
						params.putString("full_text", "edge player");
					} catch (Exception e) {
						e.printStackTrace();
					}

					// MainActivity.getInstance() must return an instance. A null here throws into
					// the outer catch after the flag is already saved, so the restart and the
					// finish of this activity are skipped.
					MainActivity.getInstance().finish();
					Intent refresh = new Intent(activity, MainActivity.class);
					activity.startActivity(refresh);
					activity.finish();

				} else if (purchase.getSku().equals("unlock_theme")) {

					Toast.makeText(activity, R.string.thank_you_for_edge_theme, Toast.LENGTH_LONG).show();
					SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
					editor.putBoolean("unlock_th", true);
					editor.commit();

					try {
						Bundle params = new Bundle();
						params.putString("full_text", "edge player");
					} catch (Exception e) {
						e.printStackTrace();
					}

					MainActivity.getInstance().finish();
					Intent refresh = new Intent(activity, MainActivity.class);
					activity.startActivity(refresh);
					activity.finish();

				} else if (purchase.getSku().equals("com.fourhorsemen.now_themes")) {

					Toast.makeText(activity, R.string.thank_you_for_now_playing_theme, Toast.LENGTH_LONG).show();

					SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
					editor.putBoolean("unlock_now_th", true);
					editor.commit();

					try {
						Bundle params = new Bundle();
						params.putString("full_text", "edge player");
					} catch (Exception e) {
						e.printStackTrace();
					}

					MainActivity.getInstance().finish();
					Intent refresh = new Intent(activity, MainActivity.class);
					activity.startActivity(refresh);
					activity.finish();

				} else if (purchase.getSku().equals("com.fourhorsemen.buy_all")) {

					Toast.makeText(activity, R.string.thank_you_for_combo_offer, Toast.LENGTH_LONG).show();
					// Only unlock_all is written for the combo here. unlock_th and ads_free_icon
					// are written only when the inventory check later finds the combo purchase.
					SharedPreferences.Editor editor = activity.getSharedPreferences("isadfree", Context.MODE_PRIVATE).edit();
					editor.putBoolean("unlock_all", true);
					editor.commit();

					try {
						Bundle params = new Bundle();
						params.putString("full_text", "edge player");
					} catch (Exception e) {
						e.printStackTrace();
					}

					MainActivity.getInstance().finish();
					Intent refresh = new Intent(activity, MainActivity.class);
					activity.startActivity(refresh);
					activity.finish();
				}
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	private final PurchaseActivity activity;
}
