/*
 * Runnable that creates the shared rewarded ad from the activity if none exists yet. It then shows
 * the ad if it is already loaded, or otherwise starts a load whose listener shows it once ready.
 */
package lib.music;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

final class RewardedAdLoadTask implements Runnable {
    final String adUnitId;
    final Activity activity;

    RewardedAdLoadTask(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        if (Rewarded.getRewardedVideoAd() == null) {
            Rewarded.setRewardedVideoAd(MobileAds.getRewardedVideoAdInstance(activity));
        }

        if (Rewarded.getRewardedVideoAd().isLoaded()) {
            Rewarded.getRewardedVideoAd().show();
        } else {
            // The listener is set before loadAd so that the load's callbacks reach it.
            Rewarded.getRewardedVideoAd().setRewardedVideoAdListener(new RewardedAdLoadListener(this));
            Rewarded.getRewardedVideoAd().loadAd(adUnitId, (new AdRequest.Builder()).build());
        }
    }
}
