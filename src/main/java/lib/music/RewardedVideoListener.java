package lib.music;

public interface RewardedVideoListener {
    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(String errorMessage);

    //==============the following methods implement for rewarded listeners
    void onVideoCloseWithOutRewarded();

    void onRewarded();
}
