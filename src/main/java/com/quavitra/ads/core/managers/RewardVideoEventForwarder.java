/*
 * Unlike AdEventForwarder, this forwarder knows RewardVideoManager and keeps the activity, because
 * that manager's loadNextSrc needs one. Every event reads manager.listener when it arrives. Clicks
 * and displays are reported with this source's id, and rewards pass through unchanged.
 */
package com.quavitra.ads.core.managers;

import android.app.Activity;

import com.quavitra.ads.listeners.RewardVideoListener;
import com.quavitra.ads.models.AdSrc;
import com.quavitra.ads.models.ReportType;
import com.quavitra.ads.requests.ReportRequest;
import com.quavitra.ads.utils.Log;

/**
 * Events of one reward video source, passed to the manager's listener of the moment. A failure
 * with more sources left loads the next one; the last failure reaches the listener.
 */
public final class RewardVideoEventForwarder implements RewardVideoListener {
    public final RewardVideoManager manager;
    /**
     * Passed to loadNextSrc when this source fails.
     */
    public final Activity activity;
    public final AdSrc src;

    public RewardVideoEventForwarder(RewardVideoManager rewardVideoManager, Activity activity, AdSrc adSrc) {
        this.manager = rewardVideoManager;
        this.activity = activity;
        this.src = adSrc;
    }

    @Override
    public void onClick() {
        Log.i("RewardVideo onClick");
        if (manager.listener != null) {
            manager.listener.onClick();
        }
        new ReportRequest().setSrcid(src.id).setType(ReportType.click).request();
    }

    @Override
    public void onClose() {
        if (manager.listener != null) {
            manager.listener.onClose();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("RewardVideo onFailure " + code + ", " + msg);
        // Example: when srcs has 3 or 2 entries, the next source is loaded. When it has 1 entry or
        // is null, the listener gets the adapter's own code and message rather than a
        // list-exhausted code.
        if (manager.srcs != null && manager.srcs.size() > 1) {
            manager.loadNextSrc(activity);
        } else if (manager.listener != null) {
            manager.listener.onFailure(code, msg);
        }
    }

    @Override
    public void onLoad() {
        // No instanceof test is needed here, because RewardVideoListener declares onLoad.
        if (manager.listener != null) {
            manager.listener.onLoad();
        }
    }

    /**
     * valid, rewardType and amount are forwarded as the adapter gave them, with no checks.
     */
    @Override
    public void onReward(boolean valid, String rewardType, int amount) {
        if (manager.listener != null) {
            manager.listener.onReward(valid, rewardType, amount);
        }
    }

    @Override
    public void onShow() {
        Log.i("RewardVideo onShow");
        if (manager.listener != null) {
            manager.listener.onShow();
        }
        new ReportRequest().setSrcid(src.id).setType(ReportType.display).request();
    }
}
