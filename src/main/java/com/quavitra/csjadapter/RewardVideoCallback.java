/*
 * Receives the result of a reward video load. The loaded ad is stored on video.ad and the listener
 * gets onLoad. A load error reaches the listener as onFailure with code 400, with the SDK code in
 * the message.
 */
package com.quavitra.csjadapter;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.utils.Log;

import adsdk.RewardVideoAd;
import adsdk.RewardVideoLoadListener;

final public class RewardVideoCallback implements RewardVideoLoadListener {

    final public RewardVideo video;
    final public RewardVideoListener listener;

    public RewardVideoCallback(RewardVideo video, RewardVideoListener listener) {
        this.video = video;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        Log.e(video.getUnion() + " onError code=" + code + ",message=" + message);
        if (listener != null)
            listener.onFailure(400, "csj onError: code=" + code + ",message" + message);
    }

    @Override
    public void onRewardVideoAdLoad(RewardVideoAd ad) {
        Log.i(video.getUnion() + " onRewardVideoAdLoad");
        video.ad = ad;
        if (listener != null) listener.onLoad();
    }

    @Override
    public void onRewardVideoCached(RewardVideoAd ad) {
        Log.i(video.getUnion() + " onRewardVideoCached");
        // Caching replaces video.ad again but sends no second onLoad. The no-argument variant only
        // logs.
        video.ad = ad;
    }

    @Override
    public void onRewardVideoCached() {
        Log.i(video.getUnion() + " onRewardVideoCached");
    }

}
