/*
 * Shows the buy-now layout and wires its cancel button and buy-now area to listeners that either
 * dismiss the dialog or start the purchase screen.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class BuyNowDialog extends Dialog {

	private ImageButton cancelButton;
	private RelativeLayout buyNowLayout;

	/**
	 * Kept so the confirm listener can reach the owning activity for preferences and
	 * startActivity.
	 */
	Activity activity;

	public BuyNowDialog(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_buy_now);
		cancelButton = (ImageButton) findViewById(R.id.cancel);
		buyNowLayout = (RelativeLayout) findViewById(R.id.buy_now);

		cancelButton.setOnClickListener(new BuyNowCancelClickListener(this));

		buyNowLayout.setOnClickListener(new BuyNowConfirmClickListener(this));
	}
}
