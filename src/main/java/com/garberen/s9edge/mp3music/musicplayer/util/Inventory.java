package com.garberen.s9edge.mp3music.musicplayer.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reported as owned, by sku.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

    void addPurchase(Purchase purchase) {
        purchases.put(purchase.getSku(), purchase);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }
}
