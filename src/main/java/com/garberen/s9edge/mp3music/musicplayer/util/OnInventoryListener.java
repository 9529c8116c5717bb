package com.garberen.s9edge.mp3music.musicplayer.util;

/**
 * Told when an inventory query has finished; the inventory is null when the query failed.
 */
public interface OnInventoryListener {

    void onInventoryLoaded(BillingResult result, Inventory inventory);
}
