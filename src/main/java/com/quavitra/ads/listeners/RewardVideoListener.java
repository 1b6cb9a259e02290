/*
 * Adds the load notice and the reward outcome to the common events.
 */
package com.quavitra.ads.listeners;

public interface RewardVideoListener extends BaseListener {
    void onLoad();

    void onReward(boolean valid, String rewardType, int amount);
}
