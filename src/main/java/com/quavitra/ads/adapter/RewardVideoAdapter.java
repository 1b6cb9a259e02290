/*
 * Reward video contract for one union: load with a source and listener, check isReady, show on an
 * activity, then destroy.
 */
package com.quavitra.ads.adapter;

import android.app.Activity;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;

public interface RewardVideoAdapter extends BaseAdapter {
    boolean isReady();

    void destroyRewardVideo();

    void showRewardVideo(Activity activity);

    void loadRewardVideo(Activity activity, AdSrc adSrc, RewardVideoListener rewardVideoListener);
}
