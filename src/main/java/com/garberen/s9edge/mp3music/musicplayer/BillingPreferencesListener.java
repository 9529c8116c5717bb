/*
 * Inventory-query callback that keeps references to the main activity and a preferences store; the
 * playlist ad listeners hold an instance of it as their owner.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.SharedPreferences;

import com.garberen.s9edge.mp3music.musicplayer.util.BillingResult;
import com.garberen.s9edge.mp3music.musicplayer.util.Inventory;
import com.garberen.s9edge.mp3music.musicplayer.util.OnInventoryListener;

class BillingPreferencesListener implements OnInventoryListener {

    final MainActivity activity;

    /**
     * Supplied by the creator and held for the lifetime of this listener.
     */
    final SharedPreferences preferences;

    BillingPreferencesListener(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onInventoryLoaded(BillingResult result, Inventory inventory) {

    }
}
