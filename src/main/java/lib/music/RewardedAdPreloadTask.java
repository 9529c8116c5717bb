/*
 * Runnable that creates the shared rewarded ad if needed and always starts a fresh load with a
 * preload listener. The new listener replaces whatever listener the shared ad had, and the load
 * starts even when an ad is already loaded.
 */
package lib.music;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

final class RewardedAdPreloadTask implements Runnable {
    final String adUnitId;
    final Activity activity;

    RewardedAdPreloadTask(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        if (Rewarded.getRewardedVideoAd() == null) {
            Rewarded.setRewardedVideoAd(MobileAds.getRewardedVideoAdInstance(activity));
        }
        Rewarded.getRewardedVideoAd().setRewardedVideoAdListener(new RewardedAdPreloadListener(this));
        Rewarded.getRewardedVideoAd().loadAd(adUnitId, (new AdRequest.Builder()).build());

    }
}
