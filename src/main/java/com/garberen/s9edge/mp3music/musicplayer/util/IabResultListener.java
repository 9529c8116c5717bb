package com.garberen.s9edge.mp3music.musicplayer.util;

/**
 * Told when BillingHelper's setup has finished, with its result.
 */
public interface IabResultListener {

    void onSetupFinished(BillingResult result);
}
