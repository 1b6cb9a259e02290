// Stand-in for the ad network SDK's reward video ad: watching it to the end (dismissing it) earns the reward.
package adsdk;

import android.app.Activity;
import android.os.Bundle;

public class RewardVideoAd extends FullScreenAd {
    public RewardVideoEventListener listener;

    public void setRewardAdInteractionListener(RewardVideoEventListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        show(activity);
    }

    @Override
    public void onShow() {
        if (listener != null) listener.onAdShow();
    }

    @Override
    public void onClick() {
        if (listener != null) listener.onAdVideoBarClick();
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            listener.onRewardArrived(true, 0, new Bundle());
            listener.onAdClose();
        }
    }
}
