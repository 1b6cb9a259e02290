// Stand-in for the ad network SDK's callback: reward video load result.
package adsdk;

public interface RewardVideoLoadListener {
    void onError(int code, String msg);
    void onRewardVideoAdLoad(RewardVideoAd ad);
    void onRewardVideoCached(RewardVideoAd ad);
    void onRewardVideoCached();
}
