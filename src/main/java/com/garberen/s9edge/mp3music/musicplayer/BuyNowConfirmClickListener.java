/*
 * Records the accepted offer as boolean "buy" in the private "buynow" preferences, opens
 * PurchaseActivity from the dialog's activity, then closes the dialog.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class BuyNowConfirmClickListener implements View.OnClickListener {

    final BuyNowDialog dialog;

    BuyNowConfirmClickListener(BuyNowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences.Editor editor = dialog.activity.getSharedPreferences("buynow", dialog.activity.MODE_PRIVATE).edit();
        editor.putBoolean("buy", true);
        // commit stores the flag synchronously, before PurchaseActivity starts.
        editor.commit();
        Intent intent = new Intent(dialog.activity, PurchaseActivity.class);
        dialog.activity.startActivity(intent);
        dialog.dismiss();
    }

}
