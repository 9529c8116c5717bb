/*
 * Stand-in for Google Mobile Ads' AdListener (play-services-ads is not served and no ad network is
 * reachable here). Nothing loads, so a subclass's onAdLoaded is only ever called by its own code.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public abstract void onAdLoaded();
}
