package com.garberen.s9edge.mp3music.musicplayer.util;

/**
 * Outcome of a billing operation: the store's response code (0 is success, negative codes come
 * from BillingHelper itself) and a message for the log.
 */
public class BillingResult {

    private final int response;
    private final String message;

    BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == BillingHelper.BILLING_RESPONSE_RESULT_OK;
    }

    @Override
    public String toString() {
        return "BillingResult: " + message + " (response " + response + ")";
    }
}
