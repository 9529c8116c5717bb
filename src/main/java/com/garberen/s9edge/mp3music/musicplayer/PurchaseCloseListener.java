/*
 * Closes PurchaseActivity by calling finish whenever the view this listener is attached to is
 * clicked.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class PurchaseCloseListener implements View.OnClickListener {
	PurchaseCloseListener(PurchaseActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

	private final PurchaseActivity activity;
}
