/*
 * Stand-in for Google Mobile Ads' RewardItem: the reward a watched video grants. The stand-in ad
 * service plays no video, so none is ever handed out.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
