/*
 * Runnable that shows the shared rewarded ad only if one is already loaded; it never starts a load
 * itself. When nothing is loaded it reports a failure to the app's listener with a fixed message,
 * so a show request should come after a preload or load request.
 */
package lib.music;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

final class RewardedAdShowTask implements Runnable {
    /**
     * Fixed message sent when a show is requested but no ad is loaded; unlike the listeners'
     * prefixes, no error code is appended to it.
     */
    private static final String failureMessage;
    final Activity activity;

    static {
        // decode the obfuscated string with a repeating 7-value XOR key
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        do {
            int key;
            switch (index % 7) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 76;
                    break;
                case 2:
                    key = 124;
                    break;
                case 3:
                    key = 78;
                    break;
                case 4:
                    key = 61;
                    break;
                case 5:
                    key = 6;
                    break;
                default:
                    key = 119;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        } while (length > index);
        failureMessage = new String(chars).intern();
    }

    RewardedAdShowTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Creating the instance here means a show request made before any load finds an unloaded
        // ad and takes the failure branch.
        if (Rewarded.getRewardedVideoAd() == null) {
            Rewarded.setRewardedVideoAd(MobileAds.getRewardedVideoAdInstance(activity));
        }
        if (Rewarded.getRewardedVideoAd().isLoaded()) {
            Rewarded.getRewardedVideoAd().show();
        } else {
            if (Rewarded.getRewardedVideoListener() != null) {
                Rewarded.getRewardedVideoListener().onRewardedVideoAdFailedToLoad(failureMessage);
            }
        }
    }
}
