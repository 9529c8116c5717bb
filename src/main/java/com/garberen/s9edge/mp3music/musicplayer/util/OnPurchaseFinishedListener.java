package com.garberen.s9edge.mp3music.musicplayer.util;

/**
 * Told when a purchase flow has ended; the purchase is null unless it succeeded.
 */
public interface OnPurchaseFinishedListener {

    void onPurchaseFinished(BillingResult result, Purchase purchase);
}
