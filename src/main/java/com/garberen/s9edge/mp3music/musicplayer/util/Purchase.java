package com.garberen.s9edge.mp3music.musicplayer.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: its product id (sku) read from the purchase data, with
 * the signed data and its signature kept as received.
 */
public class Purchase {

    private final String sku;
    private final String originalJson;
    private final String signature;

    Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.sku = new JSONObject(jsonPurchaseInfo).getString("productId");
    }

    public String getSku() {
        return sku;
    }

    @Override
    public String toString() {
        return "Purchase(" + sku + "): " + originalJson;
    }
}
