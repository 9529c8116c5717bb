/*
 * Answers billing calls for the SKUs given at construction. Every support check returns 0. A buy
 * request returns code 7 for a SKU in that set and 4 for any other. The purchase listing reports
 * each owned SKU with a JSON record whose purchaseState is 0 and an empty signature.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test double of the Play billing service whose user owns the given products, without signatures;
 * tests bind it in place of the unpaid stand-in. It refuses new purchases like the stand-in does.
 */
class OwnedPurchasesBillingService extends IInAppBillingService.Stub {

    /**
     * Fixed-size list view over the constructor arguments. Its order sets the order of every list
     * getPurchases returns, and a SKU passed twice is listed twice.
     */
    private final List<String> ownedSkus;

    OwnedPurchasesBillingService(String... ownedSkus) {
        this.ownedSkus = Arrays.asList(ownedSkus);
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String payload) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", ownedSkus.contains(sku) ? 7 : 4);
        return answer;
    }

    /**
     * The continuation token is ignored and no continuation key is put, so all owned SKUs come
     * back in one answer.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> data = new ArrayList<String>();
        ArrayList<String> signatures = new ArrayList<String>();
        // Index i of the data and signature lists describes the same SKU as index i of ownedSkus,
        // since both lists are filled in this one loop.
        for (String sku : ownedSkus) {
            data.add("{\"productId\":\"" + sku + "\",\"purchaseState\":0}");
            signatures.add("");
        }
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", 0);
        // Copied into a new ArrayList because putStringArrayList takes an ArrayList, and ownedSkus
        // is a fixed-size list view.
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>(ownedSkus));
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }
}
