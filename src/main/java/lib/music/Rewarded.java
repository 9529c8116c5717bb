package lib.music;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Holds the one rewarded-video ad the tasks load and show, and the listener its callbacks are
 * passed on to.
 */
public final class Rewarded {

    private static RewardedVideoAd rewardedVideoAd;
    private static RewardedVideoListener rewardedVideoListener;

    private Rewarded() {
    }

    static RewardedVideoAd getRewardedVideoAd() {
        return rewardedVideoAd;
    }

    static void setRewardedVideoAd(RewardedVideoAd ad) {
        rewardedVideoAd = ad;
    }

    static RewardedVideoListener getRewardedVideoListener() {
        return rewardedVideoListener;
    }
}
