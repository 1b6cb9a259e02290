// Stand-in for the ad network SDK's callback: reward video events.
package adsdk;

public interface RewardVideoEventListener {
    void onAdShow();
    void onAdVideoBarClick();
    void onAdClose();
    void onVideoComplete();
    void onVideoError();
    void onRewardVerify(boolean verify, int amount, String name, int code, String msg);
    void onRewardArrived(boolean valid, int type, android.os.Bundle extraInfo);
    void onSkippedVideo();
}
