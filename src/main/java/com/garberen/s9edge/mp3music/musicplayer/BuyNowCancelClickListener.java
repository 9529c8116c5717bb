/*
 * Closes the buy-now dialog it was built for, without writing preferences or starting an activity.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.view.View;

class BuyNowCancelClickListener implements View.OnClickListener {

    final BuyNowDialog dialog;

    BuyNowCancelClickListener(BuyNowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
