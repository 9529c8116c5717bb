/*
 * Ad callbacks for a load-then-show request: when the shared rewarded ad finishes loading it is
 * shown at once. On close, the app's listener, fetched from Rewarded on each call, hears either a
 * reward or a close without one. The rewarded flag carries state across calls:
 * onRewardedVideoStarted clears it, onRewarded sets it, and onRewardedVideoAdClosed reads it, so a
 * reward counts only if it arrives after playback starts.
 */
package lib.music;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

class RewardedAdLoadListener implements RewardedVideoAdListener {
    /**
     * Text placed before the numeric error code when a load failure is passed on to the app's
     * listener.
     */
    private static final String failurePrefix;
    final RewardedAdLoadTask task;
    boolean rewarded = false;

    static {
        // decode the obfuscated string with a repeating 7-value XOR key
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 123;
                    break;
                case 1:
                    key = 126;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 69;
                    break;
                case 4:
                    key = 53;
                    break;
                case 5:
                    key = 30;
                    break;
                default:
                    key = 61;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (length > index);
        failurePrefix = new String(chars).intern();
    }

    RewardedAdLoadListener(RewardedAdLoadTask task) {
        this.task = task;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        this.rewarded = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (Rewarded.getRewardedVideoListener() != null) {
            Rewarded.getRewardedVideoListener().onRewardedVideoAdLoaded();
        }

        // The ad is shown only if the shared instance still reports itself loaded at this point.
        if (Rewarded.getRewardedVideoAd().isLoaded()) {
            Rewarded.getRewardedVideoAd().show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {
        // Clearing here means a reward left over from an earlier playback cannot mark this one as
        // rewarded.
        this.rewarded = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (this.rewarded) {
            if (Rewarded.getRewardedVideoListener() != null) {
                Rewarded.getRewardedVideoListener().onRewarded();
            }
        } else {
            if (Rewarded.getRewardedVideoListener() != null) {
                Rewarded.getRewardedVideoListener().onVideoCloseWithOutRewarded();
            }
        }


    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        if (Rewarded.getRewardedVideoListener() != null) {
            // The error code is appended to the prefix, so code 3 becomes the prefix followed by
            // "3".
            Rewarded.getRewardedVideoListener().onRewardedVideoAdFailedToLoad(failurePrefix + i);
        }
    }
}
