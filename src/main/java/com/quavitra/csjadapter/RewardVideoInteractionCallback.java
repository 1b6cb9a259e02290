/*
 * Maps the events of a playing reward video to video.listener, which is read at each event. Show,
 * bar click and close become onShow, onClick and onClose, and a reward arrival becomes onReward.
 * Completion, video errors, skips and reward verification are only logged.
 */
package com.quavitra.csjadapter;

import android.os.Bundle;

import com.quavitra.ads.utils.Log;

import adsdk.RewardVideoEventListener;

final public class RewardVideoInteractionCallback implements RewardVideoEventListener {

    final public RewardVideo video;

    public RewardVideoInteractionCallback(RewardVideo video) {
        this.video = video;
    }

    @Override
    public void onAdShow() {
        Log.i(video.getUnion() + " onAdShow");
        if (video.listener != null) video.listener.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(video.getUnion() + " onAdVideoBarClick");
        if (video.listener != null) video.listener.onClick();
    }

    @Override
    public void onAdClose() {
        Log.i(video.getUnion() + " onAdClose");
        if (video.listener != null) video.listener.onClose();
    }

    @Override
    public void onVideoComplete() {
        Log.i(video.getUnion() + " onVideoComplete");
    }

    @Override
    public void onVideoError() {
        Log.i(video.getUnion() + " onVideoError");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
        // Verification is only logged; the listener hears of rewards solely through
        // onRewardArrived.
        Log.i(video.getUnion() + " onRewardVerify " + rewardVerify + "," + rewardAmount + "," + rewardName + "," + code + "," + msg);
    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        Log.i(video.getUnion() + " onRewardArrived " + isRewardValid + "," + rewardType + "," + extraInfo.toString());
        // The reward type is passed as text, so type 0 becomes "0", and the third argument is
        // always -1. The extra bundle appears only in the log.
        if (video.listener != null)
            video.listener.onReward(isRewardValid, String.valueOf(rewardType), -1);
    }

    @Override
    public void onSkippedVideo() {
        Log.i(video.getUnion() + " onSkippedVideo");
    }

}
