/*
 * Stand-in for Google Mobile Ads' RewardedVideoAd. No ad network is reachable here: every load is
 * answered, on the main thread, with onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL), nothing is
 * ever loaded, and show() has nothing to show.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public final class RewardedVideoAd {

    static final int ERROR_CODE_NO_FILL = 3;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        final RewardedVideoAdListener current = listener;
        Log.i("RewardedVideoAd", "No fill for ad unit " + adUnitId + " in " + context.getPackageName());
        if (current != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    current.onRewardedVideoAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("RewardedVideoAd", "show() called, but no rewarded video is loaded.");
    }
}
